/*
 * Requests creation of an OVN controller VM through a REST POST, inheriting every field of the
 * generic create-VM message and answering with APICreateOvnControllerVmEvent. OvnApiInterceptor
 * checks that the chosen instance offering is an OVN controller offering before the request goes
 * on.
 */
package org.fenlario.network.ovn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;

@Action(category = "Ovn")
@TagResourceType(VmInstanceVO.class)
@RestRequest(
        path = "/ovn/instances",
        method = HttpMethod.POST,
        responseClass = APICreateOvnControllerVmEvent.class,
        parameterName = "params"
)
public class APICreateOvnControllerVmMsg extends APICreateVmInstanceMsg  {

    public static APICreateOvnControllerVmMsg __example__() {
        APICreateOvnControllerVmMsg msg = new APICreateOvnControllerVmMsg();
        msg.setName("zstack ovn controller");
        msg.setDescription("this is a sdn controller instance");
        return msg;
    }

    /**
     * Replaces the VM type reported by the inherited create-VM message with the fixed value
     * ApplianceVm.
     */
    @Override
    public String getType(){
        return "ApplianceVm";
    }

    @Override
    public APIAuditor.Result audit(APIMessage msg, APIEvent rsp){
        // The event is cast and its inventory uuid read only when the call succeeded; either way
        // the audit entry is typed as OvnControllerVmInstanceVO, not as the VmInstanceVO used for
        // tagging.
        return new APIAuditor.Result(rsp.isSuccess() ? ((APICreateOvnControllerVmEvent) rsp).getInventory().getUuid() : "",
                OvnControllerVmInstanceVO.class);
    }
}
