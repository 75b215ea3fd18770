// Stand-in for Twitter's OAuth 1 sign-in, which this project can't reach: a small HTTP server
// (the JDK's HttpServer) on 127.0.0.1 for the request and access token steps, and the page where
// the user authorises the app. The user at the page is standin.social.SignInService's user on
// "tw", who allows the app (the access token is a token of SignInService) or refuses.
package standin.social;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TwitterService {

    /** A request token: its callback, and the verifier and access token once the user allowed. */
    private static final class Pending {
        String callback;
        String verifier;
        String accessToken;
    }

    private final String consumerKey;
    private final Map<String, Pending> pending = new HashMap<>();

    /** Twitter answering the app of this consumer key. */
    public TwitterService(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL of the OAuth steps. */
    public String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/", this::step);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void step(HttpExchange exchange) throws IOException {
        Map<String, String> oauth = new HashMap<>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("OAuth ")) {
            for (String pair : header.substring(6).split(",\\s*")) {
                String[] kv = pair.split("=", 2);
                oauth.put(kv[0], decode(kv[1].replace("\"", "")));
            }
        }
        oauth.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String answer = null;
        // Only the consumer key and the presence of oauth_signature are checked. Unlike Twitter,
        // the signature itself is never verified, so any value passes both the request token step
        // and the access token step.
        if (consumerKey.equals(oauth.get("oauth_consumer_key")) && oauth.get("oauth_signature") != null) {
            if (exchange.getRequestURI().getPath().endsWith("/request_token") && oauth.get("oauth_callback") != null) {
                Pending request = new Pending();
                request.callback = oauth.get("oauth_callback");
                String token = UUID.randomUUID().toString().replace("-", "");
                pending.put(token, request);
                answer = "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID().toString().replace("-", "")
                        + "&oauth_callback_confirmed=true";
            } else if (exchange.getRequestURI().getPath().endsWith("/access_token")) {
                Pending request = pending.get(oauth.get("oauth_token"));
                if (request != null && request.verifier != null && request.verifier.equals(oauth.get("oauth_verifier"))) {
                    pending.remove(oauth.get("oauth_token"));
                    // The answer carries screen_name but no user_id, which Twitter's access token
                    // step also returns.
                    answer = "oauth_token=" + request.accessToken + "&oauth_token_secret="
                            + UUID.randomUUID().toString().replace("-", "") + "&screen_name=" + SignInService.userOn("tw");
                }
            }
        }
        byte[] body = (answer != null ? answer : "Invalid request").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer != null ? 200 : 401, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The authorisation page at {@code url}: the user allows the app or refuses, and the page
     * sends the browser on to the request token's callback with the answer.
     */
    public synchronized String loginPage(String url) {
        String token = form(URI.create(url).getRawQuery()).get("oauth_token");
        Pending request = pending.get(token);
        if (request == null) {
            return null;
        }
        request.accessToken = SignInService.authorize("tw");
        if (request.accessToken == null) {
            pending.remove(token);
            return request.callback + "?denied=" + token;
        }
        request.verifier = UUID.randomUUID().toString().replace("-", "");
        return request.callback + "?oauth_token=" + token + "&oauth_verifier=" + request.verifier;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return values;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
