/*
 * Query request for SLB offerings, sent by GET to the offering path or to the path for one
 * offering's uuid. AutoQuery returns the matching SlbOfferingInventory entries in an
 * APIQuerySlbOfferingReply.
 */
package org.fenlario.network.service.slb;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQuerySlbOfferingReply.class, inventoryClass = SlbOfferingInventory.class)
@RestRequest(
        path = "/instance-offerings/slb",
        optionalPaths = "/instance-offerings/slb/{uuid}",
        responseClass = APIQuerySlbOfferingReply.class,
        method = HttpMethod.GET
)
public class APIQuerySlbOfferingMsg extends APIQueryMessage {
    /**
     * Sample with no conditions, which corresponds to a query without filters.
     */
    public static List<String> __example__() {
        return Arrays.asList();
    }
}
