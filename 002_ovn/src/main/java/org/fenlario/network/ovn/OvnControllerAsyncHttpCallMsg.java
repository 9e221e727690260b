package org.fenlario.network.ovn;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.sdnController.header.SdnControllerMessage;

/**
 * One HTTP call to the agent of the OVN controller named by ovnControllerUuid. The manager routes it
 * to the controller through SdnControllerMessage.getSdnControllerUuid().
 */
public class OvnControllerAsyncHttpCallMsg extends NeedReplyMessage implements SdnControllerMessage {
    private String ovnControllerUuid;
    private String path;
    private Object command;
    private HttpMethod method;
    // when true, the call fails without any HTTP request unless the controller is Connected
    private boolean checkStatus;
    // appended to the URL for GET calls only
    private Map<String, String> queryParams = new HashMap<>();

    @Override
    public String getSdnControllerUuid() {
        return ovnControllerUuid;
    }

    public void setOvnControllerUuid(String ovnControllerUuid) {
        this.ovnControllerUuid = ovnControllerUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Object getCommand() {
        return command;
    }

    public void setCommand(Object command) {
        this.command = command;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }
}
