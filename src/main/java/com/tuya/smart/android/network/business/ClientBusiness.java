/*
 * Asks the server for its current time through the "atop.public.gettime" API and hands the result
 * to a listener as a Long. Business.request does the request, parsing the reply into a Timer, and
 * an inner listener unwraps Timer.getServerTime for the caller.
 */
package com.tuya.smart.android.network.business;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.HashMap;
import java.util.Map;

public class ClientBusiness extends Business {

    public static final String API_GETTIME = "atop.public.gettime";

    static {
        fixHelper.fixfunc(new int[]{26340, 26341});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The listener may be null, and then the result is dropped. On failure the time is null when
     * no Timer was parsed. On success getServerTime is read directly from the result.
     */
    public void getTime( final ResultListener<Long> listener){
        Map<String, String> postDatas = new HashMap<>();
        // Sends an empty parameter map with API version "1.0", and the reply is parsed as
        // Timer.class.
        request(API_GETTIME, postDatas, "1.0", new ResultListener<Timer>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Timer result, String error) {
                if(listener != null) listener.onFailure(bizResponse,result == null ? null : result.getServerTime(),error);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Timer result, String apiName) {
                if(listener != null) listener.onSuccess(bizResponse,result.getServerTime(),apiName);
            }
        }, Timer.class);
    }
}
