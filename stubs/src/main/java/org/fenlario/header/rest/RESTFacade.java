// Stand-in for the host platform: HTTP calls to agents, as real HTTP with JSON bodies.
package org.fenlario.header.rest;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import org.springframework.http.HttpMethod;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;

public class RESTFacade {
    // whole numbers in untyped answers stay Long, so maps convert back to Integer/Long fields
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final HttpClient client = HttpClient.newHttpClient();

    // where agents send their asynchronous answers back to this management node
    public String getSendCommandUrl() {
        return String.format("http://%s:%s/asyncrest/sendcommand", Platform.getManagementServerIp(), CoreGlobalProperty.REST_PORT);
    }

    public <T> void asyncJson(String url, Object body, Map<String, String> headers, HttpMethod method,
                              JsonAsyncRESTCallback<T> callback, TimeUnit unit, long timeout) {
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(url))
                .timeout(Duration.ofMillis(unit.toMillis(timeout)))
                .header("Content-Type", "application/json")
                .method(method.name(), body == null ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(gson.toJson(body)));
        headers.forEach(req::header);

        client.sendAsync(req.build(), HttpResponse.BodyHandlers.ofString()).whenComplete((rsp, t) -> {
            if (t != null) {
                callback.fail(Platform.operr("unable to %s %s, %s", method, url, t.getMessage()));
            } else if (rsp.statusCode() < 200 || rsp.statusCode() >= 300) {
                callback.fail(Platform.operr("%s %s answered status code %s, %s", method, url, rsp.statusCode(), rsp.body()));
            } else {
                callback.success(gson.fromJson(rsp.body(), callback.getReturnClass()));
            }
        });
    }
}
