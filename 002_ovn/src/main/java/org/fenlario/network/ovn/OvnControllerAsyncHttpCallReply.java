package org.fenlario.network.ovn;

import java.util.LinkedHashMap;

import com.google.gson.Gson;
import org.fenlario.header.message.MessageReply;

/**
 * Carries the agent's JSON answer as a map; callers read it as their response class.
 */
public class OvnControllerAsyncHttpCallReply extends MessageReply {
    private LinkedHashMap result;

    public void setResult(LinkedHashMap result) {
        this.result = result;
    }

    public <T> T toResponse(Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(result), clazz);
    }
}
