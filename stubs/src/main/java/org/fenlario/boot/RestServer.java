// Stand-in for the host platform: the REST API front. Routes come from @RestRequest on the API message classes;
// the service of each message and its interceptors come from the parts' serviceConfig/*.xml.
package org.fenlario.boot;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.Query;
import javax.xml.parsers.DocumentBuilderFactory;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.query.QueryCondition;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.search.Inventory;
import org.springframework.context.ApplicationContext;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpMethod;
import org.springframework.util.ClassUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RestServer {
    /** Every call runs under this fixed admin session. */
    public static final String ADMIN_ACCOUNT_UUID = "36c27e8ff05c4780bf6d2fa65700f22e";

    private final ApplicationContext ctx;
    private final CloudBus bus;
    private final DatabaseFacade dbf;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Class, ServiceEntry> services = new HashMap<>();
    private HttpServer server;

    private static class Route {
        HttpMethod method;
        String path;
        Pattern pattern;
        List<String> vars = new ArrayList<>();
        Class<? extends APIMessage> msgClass;
        RestRequest at;
    }

    private static class ServiceEntry {
        String id;
        List<String> interceptors = new ArrayList<>();
    }

    /** An answer the front gives itself, with its HTTP status. */
    public static class Answer extends RuntimeException {
        public final int status;
        public final Object body;

        Answer(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public RestServer(ApplicationContext ctx) throws Exception {
        this.ctx = ctx;
        this.bus = ctx.getBean(CloudBus.class);
        this.dbf = ctx.getBean(DatabaseFacade.class);
        loadServices();
        loadRoutes();
    }

    private void loadServices() throws Exception {
        for (Resource r : ctx.getResources("classpath*:serviceConfig/*.xml")) {
            try (InputStream in = r.getInputStream()) {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                ServiceEntry e = new ServiceEntry();
                e.id = root.getElementsByTagName("id").item(0).getTextContent().trim();
                NodeList l = root.getElementsByTagName("interceptor");
                for (int i = 0; i < l.getLength(); i++) {
                    e.interceptors.add(l.item(i).getTextContent().trim());
                }
                l = root.getElementsByTagName("message");
                for (int i = 0; i < l.getLength(); i++) {
                    services.put(Class.forName(l.item(i).getTextContent().trim()), e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void loadRoutes() throws Exception {
        for (Class<?> c : ClassScanner.annotatedWith(RestRequest.class)) {
            Class<? extends APIMessage> clz = (Class<? extends APIMessage>) c;
            RestRequest at = clz.getAnnotation(RestRequest.class);
            List<String> paths = new ArrayList<>(Arrays.asList(at.optionalPaths()));
            paths.add(at.path());
            for (String path : paths) {
                Route route = new Route();
                route.method = at.method();
                route.path = path;
                route.msgClass = clz;
                route.at = at;
                Matcher m = Pattern.compile("\\{([^}]+)}").matcher(path);
                StringBuilder regex = new StringBuilder();
                int last = 0;
                while (m.find()) {
                    regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                    route.vars.add(m.group(1));
                    last = m.end();
                }
                regex.append(Pattern.quote(path.substring(last)));
                route.pattern = Pattern.compile(regex.toString());
                routes.add(route);
            }
        }
        // a route with fewer path variables wins over one that would take a fixed segment as a variable
        routes.sort(Comparator.comparingInt(r -> r.vars.size()));
    }

    public List<String> routes() {
        List<String> ret = new ArrayList<>();
        routes.forEach(r -> ret.add(r.method + " " + r.path));
        return ret;
    }

    public void start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) {
        int status = 200;
        Object body;
        try {
            String json = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = call(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(), json);
        } catch (Answer a) {
            status = a.status;
            body = a.body;
        } catch (Throwable t) {
            status = 500;
            body = error(Platform.inerr("%s", String.valueOf(t)));
        }
        try {
            byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> error(ErrorCode err) {
        Map<String, Object> m = new HashMap<>();
        m.put("error", err);
        return m;
    }

    /** Serves one call: the route's message is built, checked, intercepted and answered. */
    public Object call(String method, String path, String rawQuery, String json) throws Exception {
        JsonObject body = json == null || json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        Route route = null;
        Matcher m = null;
        for (Route r : routes) {
            Matcher rm = r.pattern.matcher(path);
            // actions share their path: the one named in the body is taken
            if (r.method.name().equals(method) && rm.matches() && (route == null || body.has(actionName(r)))) {
                route = r;
                m = rm;
                if (!r.at.isAction() || body.has(actionName(r))) {
                    break;
                }
            }
        }
        if (route == null) {
            throw new Answer(404, error(Platform.argerr("no API route for %s %s", method, path)));
        }

        JsonObject fields = body;
        String p = route.at.parameterName();
        if (p.isEmpty() && route.at.isAction()) {
            p = actionName(route);
        }
        if (!p.isEmpty()) {
            fields = body.has(p) && body.get(p).isJsonObject() ? body.getAsJsonObject(p) : new JsonObject();
            for (String tags : List.of("systemTags", "userTags")) {
                if (body.has(tags)) {
                    fields.add(tags, body.get(tags));
                }
            }
        }
        for (int i = 0; i < route.vars.size(); i++) {
            fields.addProperty(route.vars.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
        }
        boolean query = APIQueryMessage.class.isAssignableFrom(route.msgClass);
        List<QueryCondition> conditions = new ArrayList<>();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                String[] pair = URLDecoder.decode(kv, StandardCharsets.UTF_8).split("=", 2);
                if (query && pair[0].equals("q") && pair.length == 2) {
                    String[] cond = pair[1].split("=", 2);
                    conditions.add(new QueryCondition(cond[0], "=", cond.length == 2 ? cond[1] : ""));
                } else if (pair.length == 2 && findField(route.msgClass, pair[0]) != null
                        && Collection.class.isAssignableFrom(findField(route.msgClass, pair[0]).getType())) {
                    // a list is given repeated (a=1&a=2) or comma-separated (a=1,2)
                    JsonArray list = fields.has(pair[0]) ? fields.getAsJsonArray(pair[0]) : new JsonArray();
                    Arrays.stream(pair[1].split(",")).forEach(list::add);
                    fields.add(pair[0], list);
                } else if (pair.length == 2) {
                    fields.addProperty(pair[0], pair[1]);
                }
            }
        }
        if (query && fields.has("uuid")) {
            conditions.add(new QueryCondition("uuid", "=", fields.remove("uuid").getAsString()));
        }

        APIMessage msg = gson.fromJson(fields, route.msgClass);
        SessionInventory session = new SessionInventory();
        session.setUuid(Platform.getUuid());
        session.setAccountUuid(ADMIN_ACCOUNT_UUID);
        session.setUserUuid(ADMIN_ACCOUNT_UUID);
        msg.setSession(session);
        if (query) {
            ((APIQueryMessage) msg).getConditions().addAll(conditions);
        }

        checkParams(msg, route.at);

        ServiceEntry service = null;
        for (Class c = msg.getClass(); service == null && c != null; c = c.getSuperclass()) {
            service = services.get(c);
        }
        if (service != null) {
            msg.setServiceId(service.id);
        }
        try {
            msg = intercept(msg, service);
        } catch (ApiMessageInterceptionException e) {
            throw new Answer(400, error(e.getError()));
        }

        AutoQuery aq = msg.getClass().getAnnotation(AutoQuery.class);
        Message answer = aq != null ? query((APIQueryMessage) msg, aq) : send(msg);
        return render(answer);
    }

    // an action's body is under its name: APIUpdateSlbGroupMsg -> "updateSlbGroup"
    private static String actionName(Route route) {
        String n = route.msgClass.getSimpleName().replaceFirst("^API", "").replaceFirst("Msg$", "");
        return Character.toLowerCase(n.charAt(0)) + n.substring(1);
    }

    private void checkParams(APIMessage msg, RestRequest at) throws Exception {
        for (Class c = msg.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                APIParam p = f.getAnnotation(APIParam.class);
                if (p == null) {
                    continue;
                }
                f.setAccessible(true);
                Object v = f.get(msg);
                if (v == null) {
                    if (p.required()) {
                        throw new Answer(400, error(Platform.argerr("field[%s] of message[%s] is mandatory, can not be null", f.getName(), c.getSimpleName())));
                    }
                    continue;
                }
                if (p.nonempty() && v instanceof Collection && ((Collection) v).isEmpty()) {
                    throw new Answer(400, error(Platform.argerr("field[%s] must be a nonempty list", f.getName())));
                }
                if (v instanceof String && ((String) v).length() > p.maxLength() && p.maxLength() != Integer.MIN_VALUE) {
                    throw new Answer(400, error(Platform.argerr("field[%s] exceeds the max length of %s chars", f.getName(), p.maxLength())));
                }
                if (p.validValues().length > 0 && !Arrays.asList(p.validValues()).contains(v.toString())) {
                    throw new Answer(400, error(Platform.argerr("valid value for field[%s] of message[%s] are %s, but %s found",
                            f.getName(), c.getSimpleName(), Arrays.toString(p.validValues()), v)));
                }
                if (p.resourceType() == Object.class) {
                    continue;
                }
                for (Object uuid : v instanceof Collection ? (Collection<?>) v : List.of(v)) {
                    if (dbf.findByUuid(uuid.toString(), p.resourceType()) != null) {
                        continue;
                    }
                    if (p.successIfResourceNotExisting()) {
                        Message done = (Message) at.responseClass().getDeclaredConstructor().newInstance();
                        if (done instanceof APIEvent) {
                            ((APIEvent) done).setApiId(msg.getId());
                        }
                        throw new Answer(200, render(done));
                    }
                    throw new Answer(400, error(Platform.argerr("invalid field[%s], resource[uuid:%s, type:%s] not found",
                            f.getName(), uuid, p.resourceType().getSimpleName())));
                }
            }
        }
    }

    private APIMessage intercept(APIMessage msg, ServiceEntry service) {
        List<GlobalApiMessageInterceptor> globals = new ArrayList<>(ctx.getBeansOfType(GlobalApiMessageInterceptor.class).values());
        globals.sort(Comparator.comparing(GlobalApiMessageInterceptor::getPosition));
        Set<Object> ran = new HashSet<>();
        for (GlobalApiMessageInterceptor g : globals) {
            Class clz = msg.getClass();
            if (g.getMessageClassToIntercept().stream().anyMatch(c -> c.isAssignableFrom(clz))) {
                msg = g.intercept(msg);
                ran.add(g);
            }
        }
        if (service != null) {
            for (String id : service.interceptors) {
                ApiMessageInterceptor i = ctx.getBean(id, ApiMessageInterceptor.class);
                if (ran.add(i)) {
                    msg = i.intercept(msg);
                }
            }
        }
        return msg;
    }

    private Message send(APIMessage msg) throws Exception {
        CompletableFuture<Message> answer = new CompletableFuture<>();
        bus.sendApi(msg, answer::complete);
        return answer.get(10, TimeUnit.MINUTES);
    }

    /** Answers an @AutoQuery message from the rows of its inventory's VO, filtered by "field=value" conditions. */
    private Message query(APIQueryMessage msg, AutoQuery aq) throws Exception {
        Inventory inv = (Inventory) aq.inventoryClass().getAnnotation(Inventory.class);
        Class vo = inv.mappingVOClass();
        StringBuilder jpql = new StringBuilder("select e from " + vo.getSimpleName() + " e where 1 = 1");
        List<Object> values = new ArrayList<>();
        for (QueryCondition c : msg.getConditions()) {
            Field f = findField(vo, c.getName());
            if (f == null) {
                throw new Answer(400, error(Platform.argerr("no field[%s] in %s", c.getName(), aq.inventoryClass().getSimpleName())));
            }
            values.add(f.getType().isEnum() ? Enum.valueOf((Class) f.getType(), c.getValue()) : GlobalConfig.convert(c.getValue(), ClassUtils.resolvePrimitiveIfNecessary(f.getType())));
            jpql.append(" and e.").append(f.getName()).append(" = ?").append(values.size());
        }
        Query q = dbf.getEntityManager().createQuery(jpql.toString());
        for (int i = 0; i < values.size(); i++) {
            q.setParameter(i + 1, values.get(i));
        }
        q.setFirstResult(msg.getStart());
        q.setMaxResults(msg.getLimit());
        List rows = q.getResultList();
        Object inventories = aq.inventoryClass().getMethod(inv.collectionValueOfMethod(), Collection.class).invoke(null, rows);
        APIQueryReply reply = (APIQueryReply) aq.replyClass().getDeclaredConstructor().newInstance();
        reply.getClass().getMethod("setInventories", List.class).invoke(reply, inventories);
        reply.setTotal((long) rows.size());
        return reply;
    }

    private static Field findField(Class c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    private Object render(Message answer) {
        ErrorCode err = answer instanceof APIEvent ? ((APIEvent) answer).getError() : ((MessageReply) answer).getError();
        if (err != null) {
            throw new Answer(503, error(err));
        }
        JsonObject full = gson.toJsonTree(answer).getAsJsonObject();
        RestResponse rr = answer.getClass().getAnnotation(RestResponse.class);
        if (rr == null || Arrays.asList(rr.fieldsTo()).contains("all")) {
            return full;
        }
        JsonObject out = new JsonObject();
        if (!rr.allTo().isEmpty()) {
            out.add(rr.allTo(), full.get(rr.allTo()));
        }
        for (String f : rr.fieldsTo()) {
            String[] kv = f.split("=", 2);
            JsonElement v = full.get(kv.length == 2 ? kv[1] : kv[0]);
            out.add(kv[0], v);
        }
        return out;
    }
}
