// Part of the cloud stand-in (see CloudStandIn): what the hybrid pages, push and location ask the
// cloud for. It stands in for the H5 host and the web site the menus open (help, privacy and bridge pages with their scripts and
// styles, the web cache rules webcache.json and the H5 config h5.json, served over HTTP on
// 127.0.0.1 by a small server of its own, with entity tags so a page is asked again only when it
// changed), the push service's registration of a phone for a user (s.m.push.token.upload), the
// location service that places the phone's coordinates in a country and city
// (s.m.user.location.upgrade) and the store of uploaded debug logs (atop.online.debug.log).
package standin.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebActions {

    /** Path of the pages on the H5 host. */
    public static final String PAGES = "/h5/";
    /** The site's own paths the app's menus open (setting stencil.web.url): FAQ, privacy, home. */
    private static final Map<String, String> SITE = Map.of("/faq", "help.html", "/private/index.html", "privacy.html", "/", "help.html");

    /** One country the location service knows: a box of coordinates. */
    private static final class Country {
        final String code;
        final String phoneCode;
        final String name;
        final String lang;
        final double south, north, west, east;

        Country(String code, String phoneCode, String name, String lang, double south, double north, double west, double east) {
            this.code = code;
            this.phoneCode = phoneCode;
            this.name = name;
            this.lang = lang;
            this.south = south;
            this.north = north;
            this.west = west;
            this.east = east;
        }

        boolean contains(double lat, double lon) {
            return lat >= south && lat <= north && lon >= west && lon <= east;
        }
    }

    /** Smaller boxes first, where boxes overlap. */
    private static final Country[] COUNTRIES = {
            new Country("JP", "81", "Japan", "ja", 24.0, 45.6, 129.0, 146.0),
            new Country("DE", "49", "Germany", "de", 47.2, 55.1, 5.8, 15.1),
            new Country("GB", "44", "United Kingdom", "en", 49.9, 58.7, -8.2, 1.8),
            new Country("CN", "86", "China", "zh", 18.1, 53.6, 73.5, 134.8),
            new Country("US", "1", "United States", "en", 24.4, 49.4, -124.8, -66.9),
            new Country("AR", "54", "Argentina", "es", -55.1, -21.8, -73.6, -53.6),
    };

    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Push registrations by uid: the request as the app sent it. */
    private final Map<String, JSONObject> pushTokens = new ConcurrentHashMap<>();
    /** Location reports by uid ("" before login). */
    private final Map<String, List<JSONObject>> locations = new ConcurrentHashMap<>();
    /** Debug log records as uploaded, oldest first. */
    private final List<JSONObject> debugLogs = new ArrayList<>();
    private HttpServer server;

    static WebActions register(CloudStandIn cloud) {
        WebActions web = new WebActions();
        web.page("help.html", "text/html", "<html><head><title>Help</title>"
                + "<link rel=\"stylesheet\" href=\"res/style.css\"><script src=\"res/app.js\"></script></head>"
                + "<body><h1>Help</h1><p>Add a device with the + button of the home screen.</p></body></html>");
        web.page("privacy.html", "text/html", "<html><head><title>Privacy</title>"
                + "<link rel=\"stylesheet\" href=\"res/style.css\"></head>"
                + "<body><h1>Privacy policy</h1><p>Your devices and their data are kept for your account only.</p></body></html>");
        web.page("bridge.html", "text/html", "<html><head><title>Bridge</title><script src=\"res/app.js\"></script></head>"
                + "<body><button onclick=\"TuyaJSBridge.call('TYNotification','copy','{\\\"text\\\":\\\"hello\\\"}','c1')\">Copy</button></body></html>");
        web.page("res/app.js", "application/javascript",
                "window.TuyaWebView = window.TuyaWebView || {handlers: {}, listeners: {},"
                        + " call: function (ns, action, params, cb) { this.handlers[cb.id] = cb; TuyaJSBridge.call(ns, action, JSON.stringify(params || {}), cb.id); },"
                        + " callback: function (id, json, keep) { var cb = this.handlers[id]; if (!keep) delete this.handlers[id]; if (cb) cb(JSON.parse(json)); },"
                        + " fireEvent: function (name, json) { (this.listeners[name] || []).forEach(function (l) { l(JSON.parse(json)); }); }};");
        web.page("res/style.css", "text/css", "body { font-family: sans-serif; margin: 16px; }");

        cloud.secured("s.m.push.token.upload", call -> {
            JSONObject token = new JSONObject();
            token.put("userName", call.require("userName"));
            token.put("deviceToken", call.require("deviceToken"));
            token.put("lang", call.postData.getIntValue("lang"));
            token.put("os", call.getString("os"));
            token.put("time", System.currentTimeMillis());
            web.pushTokens.put(call.user.uid, token);
            return Boolean.TRUE;
        });
        cloud.open("s.m.user.location.upgrade", call -> {
            double lat = call.postData.getDoubleValue("latitude");
            double lon = call.postData.getDoubleValue("longitude");
            JSONObject location = web.place(lat, lon, call.getString("cityCode"));
            web.locations.computeIfAbsent(call.user == null ? "" : call.user.uid, k -> new ArrayList<>()).add(location);
            return location;
        });
        return web;
    }

    private void page(String path, String type, String content) {
        pages.put(path, content.getBytes(StandardCharsets.UTF_8));
        types.put(path, type);
    }

    /**
     * The H5 config URL (setting stencil.h5.url): the page names and their addresses, beside which
     * the cache rules lie.
     */
    public synchronized String h5Url() {
        return base() + "/h5.json";
    }

    /** The base of the site's pages (setting stencil.web.url). */
    public String siteUrl() {
        return base();
    }

    /** The address of a page (e.g. "help.html"). */
    public String pageUrl(String path) {
        return base() + PAGES + path;
    }

    /** How often the page was asked for (an unchanged answer counts too). */
    public int hits(String path) {
        Integer count = hits.get(path);
        return count == null ? 0 : count;
    }

    /** Changes a page, as its site would: the next request gets the new text. */
    public void changePage(String path, String content) {
        page(path, types.getOrDefault(path, "text/html"), content);
    }

    /** The push registration of the user, or null. */
    public JSONObject pushToken(String uid) {
        return pushTokens.get(uid);
    }

    /** The locations reported by the user ("" for reports made before login). */
    public List<JSONObject> locations(String uid) {
        List<JSONObject> list = locations.get(uid);
        return list == null ? new ArrayList<JSONObject>() : new ArrayList<>(list);
    }

    /** The debug log records uploaded so far. */
    public synchronized List<JSONObject> debugLogs() {
        return new ArrayList<>(debugLogs);
    }

    /**
     * atop.online.debug.log: the "log" post data is a JSON array of records (or one record); each
     * is kept with the uid of the session, if any.
     */
    Object debugLog(CloudStandIn.Call call) throws CloudStandIn.CloudError {
        String log = call.require("log");
        Object parsed;
        try {
            parsed = JSON.parse(log);
        } catch (RuntimeException e) {
            throw new CloudStandIn.CloudError(CloudStandIn.PARAM_ILLEGAL, "log is not JSON");
        }
        JSONArray records = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray();
        if (parsed instanceof JSONObject) {
            records.add(parsed);
        }
        synchronized (this) {
            for (Object record : records) {
                JSONObject entry = record instanceof JSONObject ? (JSONObject) record : JSON.parseObject(String.valueOf(record));
                entry.put("uid", call.user == null ? null : call.user.uid);
                debugLogs.add(entry);
            }
        }
        return Boolean.TRUE;
    }

    /** The country and city of the coordinates, as the app's LocationBean reads them. */
    private JSONObject place(double lat, double lon, String cityCode) {
        JSONObject location = new JSONObject();
        location.put("lat", lat);
        location.put("lon", lon);
        for (Country country : COUNTRIES) {
            if (country.contains(lat, lon)) {
                location.put("countryCode", country.code);
                location.put("phoneCode", country.phoneCode);
                location.put("countryName", country.name);
                location.put("lang", country.lang);
                break;
            }
        }
        if (cityCode != null && !cityCode.isEmpty()) {
            location.put("cityCode", cityCode);
        }
        return location;
    }

    private synchronized String base() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", this::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/webcache.json")) {
            send(exchange, 200, "application/json", rules(exchange).toJSONString().getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (path.equals("/h5.json")) {
            JSONObject config = new JSONObject();
            for (String page : pages.keySet()) {
                if (page.endsWith(".html")) {
                    config.put(page.substring(0, page.length() - 5), base() + PAGES + page);
                }
            }
            send(exchange, 200, "application/json", config.toJSONString().getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String name = path.startsWith(PAGES) ? path.substring(PAGES.length()) : SITE.get(path);
        byte[] body = name == null ? null : pages.get(name);
        if (body == null) {
            send(exchange, 404, "text/plain", new byte[0], null);
            return;
        }
        hits.merge(name, 1, Integer::sum);
        String etag = "\"" + md5(body) + "\"";
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            send(exchange, 304, null, null, etag);
            return;
        }
        send(exchange, 200, types.get(name) + ";charset=utf-8", body, etag);
    }

    /**
     * The cache rules for this host: its pages (refreshed in the background) and their resources
     * (kept while fresh).
     */
    private JSONObject rules(HttpExchange exchange) {
        String host = "http://127\\.0\\.0\\.1:" + exchange.getLocalAddress().getPort();
        JSONObject rules = new JSONObject();
        rules.put("lock", 0);
        rules.put("log", 1);
        rules.put("alidomain", "^" + host + "/.*");
        JSONObject urlcache = new JSONObject();
        JSONObject pageRule = new JSONObject();
        pageRule.put("cp", 0);
        pageRule.put("tp", "html");
        pageRule.put("v", "1");
        pageRule.put("ispagerule", 1);
        urlcache.put("^" + host + "/h5/[^/]+\\.html(\\?.*)?$", pageRule);
        JSONObject resourceRule = new JSONObject();
        resourceRule.put("cp", 1);
        resourceRule.put("tp", "res");
        resourceRule.put("v", "1");
        resourceRule.put("ispagerule", 0);
        urlcache.put("http://127.0.0.1:" + exchange.getLocalAddress().getPort() + PAGES + "res/", resourceRule);
        rules.put("urlcache", urlcache);
        return rules;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, String etag) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        if (etag != null) {
            exchange.getResponseHeaders().add("ETag", etag);
        }
        if (body == null || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
