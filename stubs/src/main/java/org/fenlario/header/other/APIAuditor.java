// Stand-in for the host platform: an API message that names the resource its call touched, for the audit log.
package org.fenlario.header.other;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;

public interface APIAuditor {
    class Result {
        public final String resourceUuid;
        public final Class resourceType;

        public Result(String resourceUuid, Class resourceType) {
            this.resourceUuid = resourceUuid;
            this.resourceType = resourceType;
        }
    }

    Result audit(APIMessage msg, APIEvent rsp);
}
