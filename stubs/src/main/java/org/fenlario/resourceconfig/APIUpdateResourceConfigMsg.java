// Stand-in for the host platform: sets a global config's value for one resource.
package org.fenlario.resourceconfig;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vo.ResourceVO;
import org.springframework.http.HttpMethod;

@RestRequest(path = "/resource-configurations/{category}/{name}/{resourceUuid}/actions", method = HttpMethod.PUT, isAction = true,
        responseClass = APIUpdateResourceConfigEvent.class)
public class APIUpdateResourceConfigMsg extends APIMessage {
    @APIParam
    private String category;
    @APIParam
    private String name;
    @APIParam(resourceType = ResourceVO.class)
    private String resourceUuid;
    @APIParam
    private String value;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public String getValue() {
        return value;
    }
}
