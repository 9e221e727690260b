/*
 * API request, sent by POST to /instance-offerings/slb with its fields under "params", that
 * extends the general instance offering creation message with the SLB's management network, image
 * and zone. It is answered with the common APICreateInstanceOfferingEvent.
 */
package org.fenlario.network.service.slb;

import org.springframework.http.HttpMethod;
import org.fenlario.header.configuration.APICreateInstanceOfferingEvent;
import org.fenlario.header.configuration.APICreateInstanceOfferingMsg;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.rest.RestRequest;

/**
 * Creates an instance offering of type SLB; the interceptor forces the type, and the offering
 * factory of that type stores the SLB columns.
 */
@RestRequest(
        path = "/instance-offerings/slb",
        parameterName = "params",
        method = HttpMethod.POST,
        responseClass = APICreateInstanceOfferingEvent.class
)
public class APICreateSlbOfferingMsg extends APICreateInstanceOfferingMsg {
    /**
     * Must name an L3NetworkVO; the image field below must likewise name an ImageVO.
     */
    @APIParam(resourceType = L3NetworkVO.class)
    private String managementNetworkUuid;
    @APIParam(resourceType = ImageVO.class)
    private String imageUuid;
    /**
     * Unlike the zone on the instance request, this one has no required = false and no
     * resourceType.
     */
    @APIParam
    private String zoneUuid;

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

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }
}
