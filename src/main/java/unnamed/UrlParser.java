/*
 * Splits a URL-like string into scheme, host and query parameters, and can rebuild it with encoded
 * parameters. The constructor resets the fields and parses. Subclasses supply resolve, which turns
 * the parsed host into the stored host at the end of parsing. Because resolve runs from the
 * constructor, it runs before a subclass's own field initializers. Separators inside double quotes
 * are ignored, so quoted parts stay whole.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class UrlParser {

    protected String scheme = null;
    protected String host = null;
    protected Map<String, String> params = null;
    /**
     * Holds the trimmed input; it stays null when the input was empty.
     */
    protected String url = null;

    public UrlParser(String url) {
        reset();

        parse(url);
    }

    public String getUrl() {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                try {
                    query.append(URLEncoder.encode(entry.getKey(), "utf-8"));
                    query.append('=');
                    query.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return String.format("%s://%s?%s",
                scheme,
                host,
                query.toString());
    }

    /**
     * Empty input leaves every field null and skips resolve.
     */
    private void parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        this.url = url = url.trim();//trim()函数：删除String字符串的首部和尾部的空格
        int schemeIndex = url.indexOf("://");//indexOf（）函数：查找子字符串位置的方法
        if (schemeIndex != -1) {
            scheme = url.substring(0, schemeIndex);
            url = url.substring(schemeIndex + 3);
        } else {
            scheme = null;
        }

        // The host ends at the first unquoted '?'; without one, the whole rest is the host and no
        // parameters follow.
        int hostIndex = indexOfSeparator(url, '?');
        if (hostIndex != -1) {
            host = url.substring(0, hostIndex);
            url = url.substring(hostIndex + 1);
        } else {
            host = url;
            url = "";
        }

        // resolve params
        while (!TextUtils.isEmpty(url)) {
            int pairEnd = indexOfSeparator(url, '&');
            String pair = pairEnd != -1 ? url.substring(0, pairEnd) : url;
            url = pairEnd != -1 ? url.substring(pairEnd + 1) : "";
            // Only the first '=' splits, so "a=b=c" gives key a and value "b=c"; empty pairs from
            // "&&" are skipped, a repeated key keeps the last value, and values are stored as
            // written, not decoded.
            int valueIndex = pair.indexOf('=');
            if (valueIndex != -1) {
                addParam(pair.substring(0, valueIndex), pair.substring(valueIndex + 1));
            } else if (!pair.isEmpty()) {
                addParam(pair, "");
            }
        }

        // resolve host
        host = resolve(host);
    }

    protected abstract String resolve(String url);

    /**
     * See if the specified char (separator) is found in the string.
     */
    private int indexOfSeparator(String url, char separator) {
        // Scans left to right, and an opening quote skips to its closing quote: in x="a&b"&y the
        // '&' found is at index 7. A quote left unclosed returns -1.
        int len = url.length();
        int mark = 0;

        while (mark < len) {
            char c = url.charAt(mark++);
            if (c == '"') {// handle quote
                do {
                    if (mark >= len) {
                        return -1;
                    }

                    c = url.charAt(mark++);
                    if (c == '"') {
                        break;
                    }
                } while (true);

                continue;
            }

            if (c == separator) {
                return mark - 1;
            }
        }

        return -1;
    }

    /**
     * 将解析的时候吧解析的东西都给放到了params里面
     */
    protected void addParam(String key, String value) {
        // Creates the map on first use; like put, it overwrites an existing key.
        if (params == null) {
            params = new HashMap<>();
        }

        params.put(key, value);
    }

    public void put(final String key, final String value) {
        if (null == params) {
            params = new HashMap<>();
        }

        params.put(key, value);
    }

    /**
     * Leaves url untouched; parse sets it only for non-empty input.
     */
    private void reset() {
        scheme = null;
        host = null;
        params = null;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
