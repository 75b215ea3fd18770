/*
 * Turns a raw Volley response into a cloud reply. The constructor copies the HTTP fields to the
 * NetworkResponse base, parses the body once with fastjson and fills the reply fields, which the
 * getters then only read. A body that is unparsable or not an object stops early with a failed
 * reply.
 */
package com.tuya.smart.android.network.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;

/**
 * One cloud reply, {@code {"success":..,"result":..,"errorCode":..,"errorMsg":..,"t":..,"v":..}},
 * kept with the HTTP response it came in. A body that is not such an object counts as a failed
 * reply whose message is the body itself.
 */
public class BusinessResponse extends NetworkResponse {

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_RESULT = "result";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MSG = "errorMsg";
    public static final String KEY_TIME = "t";
    public static final String KEY_VERSION = "v";

    /**
     * Error code of a reply that could not be read.
     */
    public static final String ERROR_PARSE = "HTTP_ERROR";

    public boolean success;
    /**
     * Version of the API that answered.
     */
    public String versionApi;

    private String result;
    private String errorCode;
    private String errorMsg;
    private long t;
    private final String body;

    public BusinessResponse(NetworkResponse response, String body) {
        // Copying the HTTP fields lets this object stand wherever a NetworkResponse is expected.
        super(response.statusCode, response.data, response.headers, response.notModified,
                response.networkTimeMs);
        this.body = body;
        JSONObject json = null;
        try {
            Object parsed = body == null ? null : JSON.parse(body);
            if (parsed instanceof JSONObject) {
                json = (JSONObject) parsed;
            }
        } catch (RuntimeException e) {
            json = null;
        }
        // For example, a body of [1] parses to an array, not an object, and gives success false,
        // errorCode HTTP_ERROR and errorMsg "[1]"; result, t and versionApi keep their defaults of
        // null, 0 and null.
        if (json == null) {
            success = false;
            errorCode = ERROR_PARSE;
            errorMsg = body;
            return;
        }
        // A missing success key reads as false, and a missing t reads as 0.
        success = json.getBooleanValue(KEY_SUCCESS);
        Object res = json.get(KEY_RESULT);
        // A string result is kept as it is and anything else is written back to JSON text, so an
        // object {"a":1} is stored as the text {"a":1}.
        result = res == null ? null : (res instanceof String ? (String) res : JSON.toJSONString(res));
        errorCode = json.getString(KEY_ERROR_CODE);
        errorMsg = json.getString(KEY_ERROR_MSG);
        t = json.getLongValue(KEY_TIME);
        versionApi = json.getString(KEY_VERSION);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The reply's {@code result} as JSON text (a string result as it is), or null.
     */
    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Server time of the reply in milliseconds, 0 when absent.
     */
    public long getT() {
        return t;
    }

    public String getBody() {
        return body;
    }
}
