// Stand-in for the host platform: the agent's answer to a KVMHostAsyncHttpCallMsg, as JSON.
package org.fenlario.kvm;

import com.google.gson.Gson;
import org.fenlario.header.message.MessageReply;

public class KVMHostAsyncHttpCallReply extends MessageReply {
    private String response;

    public void setResponse(String response) {
        this.response = response;
    }

    public <T> T toResponse(Class<T> clazz) {
        return new Gson().fromJson(response, clazz);
    }
}
