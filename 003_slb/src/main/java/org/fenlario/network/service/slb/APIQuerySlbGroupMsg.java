/*
 * Query request for SLB groups, sent by GET either to the collection path or to the path for one
 * group's uuid. AutoQuery answers it with an APIQuerySlbGroupReply that holds SlbGroupInventory
 * entries.
 */
package org.fenlario.network.service.slb;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQuerySlbGroupReply.class, inventoryClass = SlbGroupInventory.class)
@RestRequest(
        path = "/load-balancers/slb/groups",
        optionalPaths = {
                "/load-balancers/slb/groups/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQuerySlbGroupReply.class
)
public class APIQuerySlbGroupMsg extends APIQueryMessage{
    // Sample query conditions made of a single uuid equality filter.
    public static List<String> __example__() {
        return Arrays.asList(
                "uuid=" + uuid()
        );
    }
}
