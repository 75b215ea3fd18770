/*
 * Collects the pieces of one cloud call and turns them into form parameters. Callers set the
 * action and version in the constructor, add business fields with putPostData, and switch the
 * session and n4h5 flags. getRequestParams then flattens everything into a string map, with
 * postData serialized to one JSON string. When no session was set, the logged-in user's SID is
 * used, and it is sent only if required and non-empty.
 */
package com.tuya.smart.android.network;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.storage.SessionControl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One cloud request: the action name ({@code a}), its version ({@code v}), the business
 * parameters sent as one JSON {@code postData}, and whether the session ({@code sid}) goes along.
 */
public class ApiParams {

    public static final String KEY_API = "a";
    public static final String KEY_VERSION = "v";
    public static final String KEY_SESSION = "sid";
    public static final String KEY_POST = "postData";
    public static final String KEY_N4H5 = "n4h5";

    private final String apiName;
    private final String apiVersion;
    /**
     * LinkedHashMap keeps insertion order, so the JSON lists fields in the order they were added;
     * a repeated key overwrites the earlier value.
     */
    private final Map<String, Object> postData = new LinkedHashMap<>();
    /**
     * Off unless the caller asks for it, as the callers that need a session do.
     */
    private boolean sessionRequire;
    private boolean isN4H5Request;
    /**
     * Null means the SID from SessionControl is read when the parameters are built, not when this
     * object is created.
     */
    private String session;
    private String ecode;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Map<String, Object> getPostData() {
        // Returns the live map, so changes made through it alter the request.
        return postData;
    }

    /**
     * The post data as one JSON object, or an empty string when there is none.
     */
    public String getPostDataJson() {
        // An empty map gives an empty string rather than "{}", so getRequestParams leaves postData
        // out entirely.
        return postData.isEmpty() ? "" : JSON.toJSONString(postData);
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public boolean isN4H5Request() {
        return isN4H5Request;
    }

    public void setIsN4H5Request(boolean isN4H5Request) {
        this.isN4H5Request = isN4H5Request;
    }

    /**
     * The session set on this request, else the one of the logged-in user.
     */
    public String getSession() {
        return session != null ? session : SessionControl.getSID();
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    /**
     * The request's own parameters: {@code a}, {@code v}, {@code sid} when the session is
     * required and known, {@code n4h5} when set, and {@code postData} when there is any.
     */
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_API, apiName);
        params.put(KEY_VERSION, apiVersion);
        String sid = getSession();
        // A required session that is null or empty is dropped silently, and the request goes
        // without sid.
        if (sessionRequire && sid != null && !sid.isEmpty()) {
            params.put(KEY_SESSION, sid);
        }
        if (isN4H5Request) {
            // Sent as the string 1 only when the flag is set, and absent otherwise.
            params.put(KEY_N4H5, "1");
        }
        String json = getPostDataJson();
        if (!json.isEmpty()) {
            params.put(KEY_POST, json);
        }
        return params;
    }
}
