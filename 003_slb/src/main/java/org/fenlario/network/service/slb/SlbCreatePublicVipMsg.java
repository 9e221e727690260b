/*
 * Carries the front-end NIC and the SLB group UUID from the VIP creation flow to the SLB service,
 * and exposes the group UUID through SlbGroupMessage.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.VmNicInventory;

public class SlbCreatePublicVipMsg extends NeedReplyMessage implements SlbGroupMessage {

	private VmNicInventory pubNic;
	private String SlbGroupUuid;
	
	public VmNicInventory getPubNic() {
		return pubNic;
	}

	public void setPubNic(VmNicInventory pubNic) {
		this.pubNic = pubNic;
	}

	@Override
	public String getSlbGroupUuid() {
		return SlbGroupUuid;
	}

	public void setSlbGroupUuid(String slbGroupUuid) {
		SlbGroupUuid = slbGroupUuid;
	}

}
