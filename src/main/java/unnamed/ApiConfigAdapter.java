/*
 * Resolves the address for an api by asking the H5 config server over HTTP. getUrl stores the
 * request, adds the request's cached parameters to the config server's address, reads the whole
 * answer as UTF-8 and passes it to extractUrl. extractUrl reads the stored request's "api" and
 * "biztype", so it depends on getUrl having set the request field first. A non-200 status, an I/O
 * failure or an unparsable answer gives null.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.common.ApiSignUtils;
import com.syteno.stencil.component.webview.connect.api.IApiAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApiConfigAdapter implements IApiAdapter {
    /**
     * Set by getUrl and read by extractUrl; each getUrl call on the same adapter replaces it.
     */
    private StringStore request;

    static {
        fixHelper.fixfunc(new int[]{2877, 2878, 2879});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public String getUrl(StringStore request) {
        // Asks the H5 config server which address answers the request's api; blocks until it
        // answers. No answer gives null.
        this.request = request;
        // The base address comes from H5UrlProvider for the current environment config, and
        // ApiSignUtils.appendParams adds the request's cache to it.
        String configUrl = ApiSignUtils.appendParams(true, new H5UrlProvider(AppContextHolder.getEnvConfig()).getUrl(),
                request.getCache());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(configUrl).openConnection();
            // Connect and each read give up after ten seconds, and the resulting IOException is
            // caught below as null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A redirect or error status returns null here, before any body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                content.write(buffer, 0, n);
            }
            in.close();
            return extractUrl(content.toString("UTF-8"));
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String extractUrl(String content) {
        // The answer names the address as "url", or maps the api (under its biztype) to it.
        JSONObject json;
        try {
            json = JSON.parseObject(content);
        } catch (RuntimeException e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        // An answer wrapped as {"result": {...}} is unwrapped, so both shapes are searched the
        // same way.
        if (json.get("result") instanceof JSONObject) {
            json = json.getJSONObject("result");
        }
        if (json.getString("url") != null) {
            return json.getString("url");
        }
        String api = request.get("api");
        // Example: for biztype "x" and api "y", {"x":{"y":"u"}} gives "u". Without that entry it
        // falls back to a top-level "y", and returns null when that is missing too.
        Object group = json.get(request.get("biztype"));
        if (group instanceof JSONObject && ((JSONObject) group).getString(api) != null) {
            return ((JSONObject) group).getString(api);
        }
        return json.getString(api);
    }
}
