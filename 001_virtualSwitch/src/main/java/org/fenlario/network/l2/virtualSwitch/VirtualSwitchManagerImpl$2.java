/*
 * Flow step that saves a new host kernel interface record, one traffic-type row per requested
 * type, and, when addresses were reserved, their records through a nested step. The shared context
 * carries the saved record between run and rollback. It also supplies the reserved addresses.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficType;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficTypeVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$2 implements Flow{

	String __name__;

	final VirtualSwitchManagerImpl outer;

	private final org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg msg;

	/**
	 * Context shared with the other steps of the same flow; this step writes vo and reads usedIps.
	 */
	private final VirtualSwitchManagerImpl$1Context ctx;

	public void run(FlowTrigger trigger, Map data) {
		HostKernelInterfaceVO vo = new HostKernelInterfaceVO();
		vo.setUuid(Platform.getUuid());
		vo.setName(msg.getName());
		vo.setDescription(msg.getDescription());
		vo.setHostUuid(msg.getHostUuid());
		vo.setL2NetworkUuid(msg.getL2NetworkUuid());
		vo.setL3NetworkUuid(msg.getL3NetworkUuid());
		vo.setAccountUuid(msg.getAccountUuid());
		// Stored in the context before any further write, so if a later line throws, rollback
		// still finds the record and removes it.
		ctx.vo = outer.dbf.persistAndRefresh(vo);

		// A null or empty traffic-type list saves the interface with no traffic-type rows.
		if (msg.getTrafficTypes() != null && !msg.getTrafficTypes().isEmpty()) {
			List<HostKernelInterfaceTrafficTypeVO> tvos = new ArrayList<HostKernelInterfaceTrafficTypeVO>();
			for (String t : msg.getTrafficTypes()) {
				HostKernelInterfaceTrafficTypeVO tvo = new HostKernelInterfaceTrafficTypeVO();
				tvo.setHostKernelInterfaceUuid(ctx.vo.getUuid());
				// A string that is not a constant name throws IllegalArgumentException; by then
				// the interface row is already persisted.
				tvo.setTrafficType(HostKernelInterfaceTrafficType.valueOf(t));
				tvos.add(tvo);
			}
			outer.dbf.persistCollection(tvos);
		}

		if (!ctx.usedIps.isEmpty()) {
			// Skipped when no addresses were reserved, so nothing is written for them.
			new VirtualSwitchManagerImpl$2$1(this, ctx).execute();
		}

		// Read back after the child rows are written, so later steps see the record as stored.
		ctx.vo = outer.dbf.reload(ctx.vo);
		trigger.next();
	}

	public void rollback(FlowRollback trigger, Map data) {
		// Null when run failed before persistAndRefresh returned, leaving nothing to delete.
		if (ctx.vo != null) {
			outer.dbf.remove(ctx.vo);
		}

		trigger.rollback();
	}

	VirtualSwitchManagerImpl$2(VirtualSwitchManagerImpl manager, CreateHostKernelInterfaceMsg msg, VirtualSwitchManagerImpl$1Context context)
	{
		super();
	
		outer = manager;
		this.msg = msg;
		ctx = context;
	
		__name__ = "create-host-kernel-interface-in-db";
	}
}
