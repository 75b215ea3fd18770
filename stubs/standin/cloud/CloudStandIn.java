// Stand-in for the app's cloud API, a server this project can't have: a small HTTP server (the
// JDK's HttpServer) on 127.0.0.1 answering the app's form POSTs (a, v, sid, time, postData, sign)
// with {success, result, errorCode, errorMsg, t} from an in-memory store. Each area of the app
// registers the actions it calls in a class of its own (AccountActions, ...), listed in the
// constructor below.
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudStandIn {

    /** Error codes the app handles. */
    public static final String SESSION_INVALID = "USER_SESSION_INVALID";
    public static final String API_NOT_FOUND = "API_NOT_FOUND";
    public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";
    public static final String SIGN_INVALID = "SIGN_INVALID";

    /** The request parameters that are signed (all others travel unsigned). */
    private static final java.util.List<String> SIGNED = java.util.Arrays.asList("a", "v", "lat", "lon", "lang",
            "deviceId", "imei", "imsi", "appVersion", "ttid", "isH5", "h5Token", "os", "clientId", "postData", "time",
            "n4h5", "sid", "sp");

    /** One action of the cloud: returns the reply's {@code result}, or throws a CloudError. */
    public interface Action {
        Object handle(Call call) throws CloudError;
    }

    /** A failed reply: {@code success} false with this code and message. */
    public static class CloudError extends Exception {
        public final String code;

        public CloudError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the app sent it. */
    public static class Call {
        public final String action;
        public final String version;
        public final Map<String, String> params;
        public final JSONObject postData;
        /** The logged-in user of the request's session, or null. */
        public final CloudStore.Account user;

        Call(String action, String version, Map<String, String> params, JSONObject postData,
                CloudStore.Account user) {
            this.action = action;
            this.version = version;
            this.params = params;
            this.postData = postData;
            this.user = user;
        }

        public String getString(String key) {
            return postData.getString(key);
        }

        /** The post-data value, or a PARAM_ILLEGAL error when it is missing. */
        public String require(String key) throws CloudError {
            String value = postData.getString(key);
            if (value == null || value.isEmpty()) {
                throw new CloudError(PARAM_ILLEGAL, "missing " + key);
            }
            return value;
        }
    }

    private static final class Registration {
        final Action action;
        final boolean needsSession;

        Registration(Action action, boolean needsSession) {
            this.action = action;
            this.needsSession = needsSession;
        }
    }

    private final Map<String, Registration> actions = new ConcurrentHashMap<>();
    private final CloudStore store = new CloudStore();
    private final AccountActions accounts;
    private final PanelActions panels;
    private final WebActions web;
    private final PersonalActions personal;
    private final DeviceActions devices;
    private final SceneActions scenes;
    private final ShareActions shares;
    private final ActivatorActions activators;
    private HttpServer server;

    public CloudStandIn() {
        ClientActions.register(this);
        accounts = AccountActions.register(this);
        panels = PanelActions.register(this);
        web = WebActions.register(this);
        personal = PersonalActions.register(this);
        devices = DeviceActions.register(this);
        scenes = SceneActions.register(this);
        shares = ShareActions.register(this);
        GroupTimerActions.register(this);
        activators = ActivatorActions.register(this);
    }

    /** The account actions: the codes sent to phones and mailboxes, accounts set up beforehand. */
    public AccountActions accounts() {
        return accounts;
    }

    /** The panel actions: products and their UIs, icon font, firmware offers and upgrades. */
    public PanelActions panels() {
        return panels;
    }

    /** The web actions: the H5 host's pages and cache rules, push registrations, locations, debug logs. */
    public WebActions web() {
        return web;
    }

    /** The personal centre's actions: menus, messages, feedback, app releases. */
    public PersonalActions personal() {
        return personal;
    }

    /** The scene actions: the accounts' scenes, and the scenes run. */
    public SceneActions scenes() {
        return scenes;
    }

    /** The sharing actions: shares of devices and groups between accounts. */
    public ShareActions shares() {
        return shares;
    }

    /** The actions of adding devices: device types, activation tokens, device codes, BLE. */
    public ActivatorActions activators() {
        return activators;
    }

    /** The device actions: the users' gateways and devices, groups, demo devices. */
    public DeviceActions devices() {
        return devices;
    }

    public CloudStore store() {
        return store;
    }

    /** Registers an action that anyone may call. */
    public void open(String name, Action action) {
        actions.put(name, new Registration(action, false));
    }

    /** Registers an action that needs a valid session: without one it answers SESSION_INVALID. */
    public void secured(String name, Action action) {
        actions.put(name, new Registration(action, true));
    }

    /**
     * Runs another action for the caller of {@code from}, as one service of the cloud asks another
     * (the scenes ask the devices).
     */
    Object call(String name, Call from, JSONObject postData) throws CloudError {
        Registration registration = actions.get(name);
        if (registration == null) {
            throw new CloudError(API_NOT_FOUND, "no such api: " + name);
        }
        return registration.action.handle(new Call(name, from.version, from.params, postData, from.user));
    }

    /** Starts listening on 127.0.0.1 at a free port and returns the API URL. */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::serve);
            server.start();
        }
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.json";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(readBody(exchange.getRequestBody()), params);
        JSONObject reply = answer(params);
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one request given its form parameters. */
    public JSONObject answer(Map<String, String> params) {
        JSONObject reply = new JSONObject();
        String name = params.get("a");
        reply.put("t", System.currentTimeMillis());
        reply.put("v", params.get("v"));
        try {
            Registration registration = name == null ? null : actions.get(name);
            if (registration == null) {
                throw new CloudError(API_NOT_FOUND, "no such api: " + name);
            }
            checkSign(params);
            CloudStore.Account user = store.userOfSession(params.get("sid"));
            if (registration.needsSession && user == null) {
                throw new CloudError(SESSION_INVALID, "session invalid");
            }
            String post = params.get("postData");
            JSONObject postData = post == null || post.isEmpty() ? new JSONObject() : JSON.parseObject(post);
            Object result;
            synchronized (store) {
                result = registration.action.handle(new Call(name, params.get("v"), params, postData, user));
            }
            reply.put("success", true);
            reply.put("result", result);
        } catch (CloudError e) {
            reply.put("success", false);
            reply.put("errorCode", e.code);
            reply.put("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            reply.put("success", false);
            reply.put("errorCode", PARAM_ILLEGAL);
            reply.put("errorMsg", String.valueOf(e.getMessage()));
        }
        return reply;
    }

    /**
     * Checks the request's {@code sign} against the app secret (setting stencil.app.secret): MD5
     * of the sorted signed parameters joined with "||" (postData by its rearranged MD5), then the
     * secret. Without a secret set, requests go unchecked.
     */
    private static void checkSign(Map<String, String> params) throws CloudError {
        String secret = System.getProperty("stencil.app.secret");
        if (secret == null || secret.isEmpty()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (String key : new java.util.TreeSet<>(params.keySet())) {
            String value = params.get(key);
            if (!SIGNED.contains(key) || value == null || value.isEmpty()) {
                continue;
            }
            if (key.equals("postData")) {
                String md5 = AccountActions.md5(value);
                value = md5.substring(8, 16) + md5.substring(0, 8) + md5.substring(24, 32) + md5.substring(16, 24);
            }
            message.append(message.length() == 0 ? "" : "||").append(key).append('=').append(value);
        }
        message.append("||").append(secret);
        if (!AccountActions.md5(message.toString()).equals(params.get("sign"))) {
            throw new CloudError(SIGN_INVALID, "sign invalid");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
