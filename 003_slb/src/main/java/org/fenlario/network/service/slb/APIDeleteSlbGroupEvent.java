/*
 * Empty event that answers a delete-SLB-group request and carries only the outcome inherited from
 * APIEvent.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteSlbGroupEvent extends APIEvent {

    public APIDeleteSlbGroupEvent() {
        super(null);
    }

    public APIDeleteSlbGroupEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteSlbGroupEvent __example__() {
        return new APIDeleteSlbGroupEvent();
    }
}
