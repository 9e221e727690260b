/*
 * Flow step that sends a host kernel interface command to one host's agent. run looks up the L2
 * network and builds a SetHostKernelInterfaceCmd from the shared ctx.ips. It sends the command
 * over the bus to the host at /host/kernelinterface/set, and VirtualSwitchManagerImpl$18$1 then
 * fails or advances the trigger.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Collections;
import java.util.Map;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$18 extends NoRollbackFlow {
	String __name__;

	final VirtualSwitchManagerImpl manager;
	private final String hostUuid;
	private final boolean dbOnly;
	private final String l2Uuid;
	private final VirtualSwitchManagerImpl$3Context ctx;
	private final APIDeleteHostKernelInterfaceMsg msg;

	VirtualSwitchManagerImpl$18(VirtualSwitchManagerImpl manager, String hostUuid, boolean dbOnly, String l2Uuid, VirtualSwitchManagerImpl$3Context ctx, APIDeleteHostKernelInterfaceMsg msg) {
		super();
		this.manager = manager;
		this.hostUuid = hostUuid;
		this.dbOnly = dbOnly;
		this.l2Uuid = l2Uuid;
		this.ctx = ctx;
		this.msg = msg;
		// The step name embeds the host uuid; for host abc it reads apply-ip-to-host-abc.
		__name__ = String.format("apply-ip-to-host-%s", hostUuid);
	}

	@Override
	public boolean skip(final Map data) {
		// When dbOnly is true the step is skipped, so the host agent is not called.
		return dbOnly;
	}

	@Override
	public void run(final FlowTrigger trigger, final Map data) {
		L2NetworkVO l2vo = Q.New(L2NetworkVO.class).eq(ResourceVO_.uuid, l2Uuid).find();
		// The command gets an empty list as its third argument and ctx.ips as its fourth. ctx.ips
		// holds whatever the earlier return step copied in, and it stays empty if no used IPs were
		// found.
		MevocoKVMAgentCommands.SetHostKernelInterfaceCmd cmd = manager.buildHostKernelInterfaceCmd(l2vo.getUuid(), hostUuid, Collections.emptyList(), ctx.ips);

		KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
		kmsg.setHostUuid(hostUuid);
		kmsg.setCommand(cmd);
		kmsg.setPath("/host/kernelinterface/set");
		manager.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", hostUuid);
		manager.bus.send(kmsg, new VirtualSwitchManagerImpl$18$1(this, trigger, new AsyncBackup[0], trigger, msg, hostUuid));
	}
}
