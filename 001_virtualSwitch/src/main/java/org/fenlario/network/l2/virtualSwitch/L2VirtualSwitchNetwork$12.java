/*
 * Sole step of the chain that detaches a virtual switch from a cluster. The caller computes the
 * port group uuids before the chain starts. For each uuid the step sends an
 * L2NetworkDetachFromClusterMsg to the network.l2 service of that port group, using the cluster
 * from the API message. Replies go to L2VirtualSwitchNetwork$12$1, and the end of the loop goes to
 * L2VirtualSwitchNetwork$12$2.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterMsg;
import org.fenlario.header.network.l2.L2NetworkDetachFromClusterMsg;

/**
 * Detaches the switch's port groups from the cluster, up to 10 at a time. A port group failing to
 * detach is only logged, so the switch itself is still detached.
 */
class L2VirtualSwitchNetwork$12 extends NoRollbackFlow {
	String __name__ = "detach-port-groups-from-cluster";
	final L2VirtualSwitchNetwork network;
	private final APIDetachL2NetworkFromClusterMsg msg;
	private final List<String> portGroupUuids;

	L2VirtualSwitchNetwork$12(L2VirtualSwitchNetwork network, APIDetachL2NetworkFromClusterMsg msg, List<String> portGroupUuids) {
		this.network = network;
		this.msg = msg;
		this.portGroupUuids = portGroupUuids;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		new While<>(portGroupUuids).step((uuid, wcomp) -> {
			L2NetworkDetachFromClusterMsg dmsg = new L2NetworkDetachFromClusterMsg();
			dmsg.setL2NetworkUuid(uuid);
			dmsg.setClusterUuid(msg.getClusterUuid());
			network.bus.makeTargetServiceIdByResourceUuid(dmsg, "network.l2", uuid);
			// wcomp serves twice, as the callback's backup and as the loop item the handler
			// completes. The API message is passed along for its cluster uuid in the log line.
			network.bus.send(dmsg, new L2VirtualSwitchNetwork$12$1(this, wcomp, new AsyncBackup[0], uuid, msg, wcomp));
		}, 10).run(new L2VirtualSwitchNetwork$12$2(this, trigger, new AsyncBackup[0], trigger));
	}
}
