/*
 * Read-only query for SLB VM instances, declared through AutoQuery to return
 * SlbVmInstanceInventory entries in APIQuerySlbVmInstanceReply. It is reached by a GET on the
 * instances path or on the optional per-instance uuid path.
 */
package org.fenlario.network.service.slb;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@Action(category = "SLB", names = "read")
@AutoQuery(replyClass = APIQuerySlbVmInstanceReply.class, inventoryClass = SlbVmInstanceInventory.class)
@RestRequest(
        path = "/load-balancers/slb/instances",
        optionalPaths = {
                "/load-balancers/slb/instances/{uuid}"
        },
        method = HttpMethod.GET,
        responseClass = APIQuerySlbVmInstanceReply.class
)
public class APIQuerySlbVmInstanceMsg extends APIQueryMessage {
    // The example is a list of query conditions rather than a message object, here a single
    // uuid=<random uuid> condition.
    public static List<String> __example__() {
        return Arrays.asList(
                "uuid=" + uuid()
        );
    }
}
