/*
 * Creates the public VIPs for an SLB instance VM while the VM is being created, as one step of a
 * workflow. The step reads the VM spec, the appliance spec and the SLB group from the shared data
 * map, then finds the instance's NIC on the group's front-end L3 network. It asks the SLB service
 * for that group to create the VIPs on that NIC. It stores the VIP list it gets back in the data
 * map under PUB_VIP_UUID, where rollback finds it. Rollback sends a deletion message for each
 * stored VIP and then keeps rolling back, whatever the deletion replies say.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVmConstant;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.SlbConstants.Param;
import org.fenlario.network.service.vip.VipDeletionMsg;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterManager;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbCreatePublicVipFlow implements Flow {
	private static final CLogger logger = Utils.getLogger(SlbCreatePublicVipFlow.class);
	
	@Autowired
	protected DatabaseFacade dbf;
	@Autowired
	protected CloudBus bus;
	@Autowired
	protected VipConfigProxy vipConfigProxy; 
	@Autowired
	protected VirtualRouterManager vrMgr;
	
	@Override
	public void run(final FlowTrigger chain, Map data) {
		VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
		ApplianceVmSpec aspec = spec.getExtensionData(ApplianceVmConstant.Params.applianceVmSpec.toString(), ApplianceVmSpec.class);
		SlbGroupVO slbGroup = aspec.getExtensionData(Param.SLB_GROUP.toString(), SlbGroupVO.class);
		// The instance's NICs come from the database record, not from the spec, so the NIC list
		// reflects what is persisted for this VM UUID.
		SlbVmInstanceInventory slbInstance = SlbVmInstanceInventory.valueOf(dbf.findByUuid(spec.getVmInventory().getUuid(), SlbVmInstanceVO.class));
		
		//find vm nic on slb group front end l3network 
		String frontL3Uuid = SlbGroupOperator.getFrontEndL3Uuid(slbGroup);
		VmNicInventory pubNic = null;
		// The loop does not break, so if several NICs sit on the front-end network the last one in
		// the list is used.
		for (VmNicInventory nic : slbInstance.getVmNics()) {
			if (nic.getL3NetworkUuid().equals(frontL3Uuid)) {
				pubNic = nic;
			}
		}
		
		// With no NIC on the front-end network there is nothing to put a VIP on, so the step fails
		// before any message is sent.
		if (pubNic == null) {
			chain.fail(Platform.operr("can not find nic of slb instance [uuid:%s] which is attached to slb group front l3 network [uuid:%s]", 
					slbInstance.getUuid(), frontL3Uuid));
			return;
		}
		
		SlbCreatePublicVipMsg cmsg = new SlbCreatePublicVipMsg();
		cmsg.setPubNic(pubNic);
		cmsg.setSlbGroupUuid(slbGroup.getUuid());
		// The target service is chosen from the group UUID under the SLB service id, so messages
		// for the same group are addressed alike.
		bus.makeTargetServiceIdByResourceUuid(cmsg, "SLB", slbGroup.getUuid());
		bus.send(cmsg, new CloudBusCallBack(chain) {

			@Override
			public void run(MessageReply reply) {
				// A bus error reply is a plain MessageReply and carries no VIPs.
				SlbCreatePublicVipReply creply = reply instanceof SlbCreatePublicVipReply ? (SlbCreatePublicVipReply) reply : null;
				
				// The VIPs are saved before success is checked, so a failed reply that still
				// carries VIPs leaves them in the map for rollback to delete.
				if (creply != null && creply.vips != null) {
					data.put(Param.PUB_VIP_UUID.toString(), creply.vips);
				}

				if (!reply.isSuccess()) {
					chain.fail(reply.getError());
					return;
				}
				
				chain.next();					
				
			}
		});
	}


	@Override
	public void rollback(FlowRollback chain, Map data) {

		// Despite the key's name, this holds the list of VipInventory objects from the reply, not
		// UUID strings.
		List<VipInventory> vips = (List<VipInventory>) data.get(Param.PUB_VIP_UUID.toString());
		if (vips == null || vips.isEmpty()) {
			chain.rollback();
			return;
		}
		
		// Each deletion calls wcomp.done on any reply, error or not, so one failed deletion does
		// not keep the loop from finishing.
		new While<>(vips).each((vip, wcomp) -> {
			VipDeletionMsg dmsg = new VipDeletionMsg();
			dmsg.setVipUuid(vip.getUuid());
			bus.makeTargetServiceIdByResourceUuid(dmsg, "vip", vip.getUuid());
			bus.send(dmsg, new CloudBusCallBack(wcomp) {
				
				@Override
				public void run(MessageReply reply) {
					wcomp.done();
				}
			});
		}).run(new WhileDoneCompletion(chain) {
			
			@Override
			public void done(ErrorCodeList errorCodeList) {
				// The error list is ignored, so rollback of earlier steps always goes on.
				chain.rollback();
			}
		});

	}
}
