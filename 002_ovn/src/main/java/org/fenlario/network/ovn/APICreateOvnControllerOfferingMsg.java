/*
 * API message behind POST /instance-offerings/ovn, read from the "params" member and answered with
 * APICreateInstanceOfferingEvent. It carries the usual instance offering fields plus the
 * management L3 network and image of the ovn controller VMs.
 */
package org.fenlario.network.ovn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.configuration.APICreateInstanceOfferingMsg;
import org.fenlario.header.configuration.APICreateInstanceOfferingEvent;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;

/**
 * Creates the instance offering of ovn controller VMs; OvnApiInterceptor sets its type to "Ovn".
 */
@RestRequest(
        path = "/instance-offerings/ovn",
        method = HttpMethod.POST,
        responseClass = APICreateInstanceOfferingEvent.class,
        parameterName = "params"
)
public class APICreateOvnControllerOfferingMsg extends APICreateInstanceOfferingMsg {
    /**
     * Copied by OvnControllerOfferingFactory into the stored offering, as is imageUuid below.
     */
    @APIParam(resourceType = L3NetworkVO.class)
    private String managementNetworkUuid;

    @APIParam(resourceType = ImageVO.class)
    private String imageUuid;

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public void setManagementNetworkUuid(String managementNetworkUuid) {
        this.managementNetworkUuid = managementNetworkUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }
}
