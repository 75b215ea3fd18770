// Stand-in for Facebook's servers, which this project can't reach: the login page the SDK's web
// dialog opens (m.<domain>; loginPage answers it as the user there) and the Graph API's "me"
// (graph.<domain>), served over HTTPS on 127.0.0.1 with a certificate made at start. The user is
// standin.social.SignInService's user on "fb", who allows the app or declines.
package standin.social;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class FacebookService {

    private SSLContext tls;

    /**
     * Starts the Graph API on a free port of 127.0.0.1 and returns the port.
     */
    public int start() throws IOException {
        char[] password = "standin".toCharArray();
        File store = File.createTempFile("facebook", ".p12");
        store.delete();
        store.deleteOnExit();
        try {
            new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "facebook", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                    "-validity", "2").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start().waitFor();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::graph);
        server.start();
        return server.getAddress().getPort();
    }

    /** The TLS context of the server: a phone that trusts it reaches this Facebook. */
    public SSLContext tls() {
        return tls;
    }

    /** The Graph API: "me" answers the id and name of the token's user. */
    private void graph(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI());
        String user = SignInService.userOf("fb", query.get("access_token"));
        String body;
        int status;
        if (!exchange.getRequestURI().getPath().endsWith("/me")) {
            status = 404;
            body = "{\"error\":{\"message\":\"Unknown path\",\"type\":\"GraphMethodException\",\"code\":100}}";
        } else if (user == null) {
            status = 400;
            body = "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}";
        } else {
            status = 200;
            body = JSON.toJSONString(Map.of("id", idOf(user), "name", user));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The login page at {@code url} (the web dialog's): the user allows the app or declines, and
     * the page sends the browser on to the app's redirect_uri with the answer.
     */
    public static String loginPage(String url) {
        Map<String, String> query = query(URI.create(url));
        String token = SignInService.authorize("fb");
        if (token == null) {
            return query.get("redirect_uri") + "?error=access_denied&error_code=200&error_reason=user_denied";
        }
        String user = SignInService.userOn("fb");
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"algorithm\":\"HMAC-SHA256\",\"user_id\":\"" + idOf(user) + "\"}").getBytes(StandardCharsets.UTF_8));
        // The part of signed_request before the dot is the access token itself, not the
        // HMAC-SHA256 signature of the payload that Facebook puts there. A check of that signature
        // with the app secret therefore fails.
        return query.get("redirect_uri") + "#access_token=" + token + "&expires_in=5184000&granted_scopes="
                + query.get("scope") + "&denied_scopes=&signed_request=" + token + "." + payload;
    }

    private static String idOf(String user) {
        return String.valueOf(user.hashCode() & 0x7fffffff);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> values = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
