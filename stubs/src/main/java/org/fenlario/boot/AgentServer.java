// Stand-in for the OVN controller's agent (a device, not rebuilt): on 127.0.0.1 at the agent port setting it
// answers every command with the command itself and success. It holds the objects it was sent, by path: each
// object of a command's lists, by its uuid (or id, or vmNicUuid), is kept on POST and dropped on DELETE; a GET is
// answered with the held objects its lists name.
package org.fenlario.boot;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

    /** path -> key -> the object last sent under that key */
    public static final Map<String, Map<String, JsonObject>> held = new ConcurrentHashMap<>();

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", OVN_AGENT_PORT), 0);
        server.createContext("/", AgentServer::answer);
        server.start();
        return server;
    }

    private static String keyOf(JsonObject o) {
        for (String k : new String[]{"uuid", "id", "vmNicUuid"}) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                return o.get(k).getAsString();
            }
        }
        return null;
    }

    private static void hold(String method, String path, JsonObject rsp) {
        Map<String, JsonObject> objects = held.computeIfAbsent(path, p -> new ConcurrentHashMap<>());
        for (String field : new ArrayList<>(rsp.keySet())) {
            if (!rsp.get(field).isJsonArray()) {
                continue;
            }
            JsonArray found = new JsonArray();
            for (JsonElement e : rsp.getAsJsonArray(field)) {
                String key = e.isJsonObject() ? keyOf(e.getAsJsonObject()) : null;
                if (key == null) {
                    continue;
                }
                if (method.equals("POST")) {
                    objects.put(key, e.getAsJsonObject());
                } else if (method.equals("DELETE")) {
                    objects.remove(key);
                } else if (objects.containsKey(key)) {
                    found.add(objects.get(key));
                }
            }
            if (method.equals("GET")) {
                rsp.add(field, found);
            }
        }
    }

    private static void answer(HttpExchange ex) {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject rsp = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            hold(ex.getRequestMethod(), ex.getRequestURI().getPath(), rsp);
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
