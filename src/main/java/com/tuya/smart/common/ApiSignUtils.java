/*
 * Builds request signatures and query strings for API calls. generateSignForRequest picks a scheme
 * by TuyaSmartNetWork.mSdk: either an MD5 of sorted, whitelisted key=value pairs plus the app
 * secret, or a SecuritySignature over a text that also holds the session, the post-data digest and
 * the time. Both schemes sort keys in natural String order, keep only signedParamKeys and skip
 * empty values. Both also reduce postData to a rearranged MD5 via buildPostDataSign.
 */
package com.tuya.smart.common;

import android.text.TextUtils;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecuritySignature;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.StringUtils;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ApiSignUtils {

    /**
     * Keys outside this list never enter either signature, whatever the map holds.
     */
    private static final List<String> signedParamKeys = Arrays.asList("a", "v", "lat", "lon", "lang", "deviceId", "imei", "imsi",
            "appVersion", "ttid", "isH5", "h5Token", "os", "clientId", "postData", "time", "n4h5", "sid", "sp");

    /**
     * Pairs are joined with "||", and "||" plus the app secret is appended at the end. For
     * example, {a=x, foo=bar, time=100, v=1.0} sorts to a, foo, time, v, drops foo, and hashes
     * "a=x||time=100||v=1.0||" followed by the secret.
     */
    public static String generateSignature(Map<String, String> data) {
        List<String> keys = new LinkedList(data.keySet());
        Collections.sort(keys);

        String message = "";
        for (String key : keys) {
            if (!signedParamKeys.contains(key)) {
                continue;
            }
            if (!TextUtils.isEmpty(data.get(key))) {
                if (key.equals("postData")) {
                    String content = data.get(key);
                    if (!TextUtils.isEmpty(content)) {
                        L.d("TuyaApiSignManager", "postData: " + content);
                        // The digest is written back into the caller's map, so after the call the
                        // map holds the digest instead of the body.
                        data.put(key, buildPostDataSign(content));
                    }
                }
                String veri = message.equals("") ? "" : "||";
                message = message + veri + key + "=" + data.get(key);
            }
        }
        String toSign = message + "||" + TuyaSmartNetWork.mAppSecret;
        String md5 = MD5Util.md5AsBase64(toSign);
        L.i("TuyaApiSignManager", "Request.generateSignature: " + message + " =>MD5: " + md5);
        return md5;

    }

    /**
     * sid, postData and time stay out of the joined pairs and go in fixed places instead. With a
     * session the order is ecode, secret, pairs, session, post-data digest, time; without one it
     * is secret, pairs, digest, time. These parts are concatenated with no separators, and the app
     * secret is also the key handed to the signer.
     */
    private static String generateSecuritySign(Map<String, String> data, ApiParams apiParams) {
        List<String> keys = new LinkedList(data.keySet());
        Collections.sort(keys);
        String message = "";
        for (String key : keys) {
            if (!signedParamKeys.contains(key)) {
                continue;
            }
            if (!TextUtils.isEmpty(data.get(key)) && (!key.equals("sid")) && (!key.equals("postData")) && (!key.equals("time"))) {

                String veri = message.equals("") ? "" : "||";
                message = message + veri + key + "=" + data.get(key);
            }
        }

        StringBuilder toSignString = new StringBuilder(32);
        if (apiParams.isSessionRequire()) {
            toSignString.append(apiParams.getEcode());
            toSignString.append(TuyaSmartNetWork.mAppSecret);
            toSignString.append(message);
            toSignString.append(apiParams.getSession());
            toSignString.append(buildPostDataSign(data.get("postData")));
            toSignString.append(data.get("time"));
        } else {
            toSignString.append(TuyaSmartNetWork.mAppSecret);
            toSignString.append(message);
            toSignString.append(buildPostDataSign(data.get("postData")));
            toSignString.append(data.get("time"));
        }
        String sign = "";
        try {
            SecuritySignature signatureUtilMgr = new SecuritySignature(TuyaSmartNetWork.getAppContext());
            sign = signatureUtilMgr.sign(toSignString.toString(), TuyaSmartNetWork.mAppSecret);
        } catch (JAQException e) {
            sign = "JAQException Errorcode " + e.getErrorCode();
        }
        return sign;
    }

    public static String buildPostDataSign(String content) {
        return !TextUtils.isEmpty(content) ? rearrangeMd5(MD5Util.md5AsBase64(content)) : "";
    }

    /**
     * Splits the digest into four 8-character blocks A B C D and returns B A D C; for example,
     * "0123456789abcdefghijklmnopqrstuv" becomes "89abcdef01234567opqrstuvghijklmn".
     */
    private static String rearrangeMd5(String md5) {
        String preorder = StringUtils.substring(md5, 0, 8);
        String middler = StringUtils.substring(md5, 8, 24);
        String midMid = StringUtils.substring(middler, 0, 8);
        String midLast = StringUtils.substring(middler, 8, 16);
        String last = StringUtils.substring(md5, 24, 32);
        String postOrder = midMid + preorder + last + midLast;

        return postOrder;
    }

    /**
     * Returns null for a null url. Only spaces in url itself are escaped. Params are form-encoded
     * as UTF-8 in map iteration order and added after '?', or after '&' if url already has a '?';
     * for example, "api" with {a="1 2"} gives "api?a=1+2". An empty or null map adds nothing.
     */
    public static String appendParams(boolean shouldEncodeUrl, String url, Map<String, String> params) {
        if (url == null) {
            return null;
        }
        if (shouldEncodeUrl) {
            url = url.replace(" ", "%20");
        }
        if (params != null) {
            List<BasicNameValuePair> lparams = new LinkedList<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                BasicNameValuePair p = new BasicNameValuePair(entry.getKey(), entry.getValue());
                lparams.add(p);
            }
            String query = URLEncodedUtils.format(lparams, "UTF-8").trim();
            if (!query.equals("") && !query.equals("?")) {
                url += url.contains("?") ? "&" : "?";
                url += query;
            }
        }
        return url;
    }

    public static String generateSignForRequest(ConcurrentHashMap<String, String> baseParams, ApiParams apiParams) {
        String sign = "";
        if (TuyaSmartNetWork.mSdk) {
            sign = generateSignature(baseParams);
        } else {
            sign = generateSecuritySign(baseParams, apiParams);
        }
        return sign;
    }

    /**
     * Hashes every non-empty pair, with no key whitelist and no app secret, as a plain MD5 of the
     * "||"-joined sorted pairs; postData is not digested first.
     */
    public static String generateSimpleSign(Map<String, String> data) {
        List<String> keys = new LinkedList(data.keySet());
        Collections.sort(keys);

        String message = "";
        for (String key : keys) {
            if (!TextUtils.isEmpty(data.get(key))) {
                String veri = message.equals("") ? "" : "||";
                message = message + veri + key + "=" + data.get(key);
            }
        }
        String md5 = MD5Util.md5AsBase64(message);
        return md5;
    }
}
