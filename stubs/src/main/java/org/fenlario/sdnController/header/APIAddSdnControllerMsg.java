// Stand-in for the host platform: adds an SDN controller of a vendor.
package org.fenlario.sdnController.header;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(path = "/sdn-controllers", method = HttpMethod.POST, responseClass = APIAddSdnControllerEvent.class, parameterName = "params")
public class APIAddSdnControllerMsg extends APICreateMessage {
    @APIParam(maxLength = 255)
    private String vendorType;
    @APIParam(maxLength = 255)
    private String name;
    @APIParam(required = false, maxLength = 2048)
    private String description;
    @APIParam
    private String ip;
    @APIParam(required = false)
    private String userName;
    @APIParam(required = false)
    private String password;

    public String getVendorType() {
        return vendorType;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIp() {
        return ip;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
