// Stand-in for the OVN controller's agent (a device, not rebuilt): on 127.0.0.1 at the agent port setting it
// answers every command with the command itself and success.
package org.fenlario.boot;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class AgentServer {
    @GlobalProperty(name = "Ovn.agentPort", defaultValue = "8989")
    public static int OVN_AGENT_PORT;

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", OVN_AGENT_PORT), 0);
        server.createContext("/", AgentServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange ex) {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject rsp = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            rsp.addProperty("success", true);
            byte[] out = rsp.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
            // the caller went away
        } finally {
            ex.close();
        }
    }
}
