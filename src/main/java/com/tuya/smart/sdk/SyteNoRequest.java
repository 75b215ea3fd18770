/*
 * Sends named, versioned API requests through one GwBusiness per instance and reports each result
 * via a fresh RequestResultListener. A lazily created shared instance is offered. The constructor
 * is also public, so separately built objects keep their own GwBusiness.
 */
package com.tuya.smart.sdk;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.device.business.GwBusiness;
import com.tuya.smart.sdk.api.IRequestCallback;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;

import java.util.Map;

/**
 * Basic sdk,will put all api for operating to the class.
 *
 *
 */
public class SyteNoRequest implements ITuyaSmartRequest {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static volatile SyteNoRequest mSyteNoRequest;

    private GwBusiness mGwBusiness;

    static {
        fixHelper.fixfunc(new int[]{4054, 4055, 4056});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static SyteNoRequest getInstance() {
        if (mSyteNoRequest == null) {
            synchronized (SyteNoRequest.class) {
                if (mSyteNoRequest == null) {
                    mSyteNoRequest = new SyteNoRequest();
                }
            }
        }
        return mSyteNoRequest;
    }

    public SyteNoRequest() {
        this.mGwBusiness = new GwBusiness();
    }

    @Override
    public void requestWithApiName(String apiName, String apiVersion, Map<String, Object> postModel, final IRequestCallback callback) {
        mGwBusiness.requestWithApiName(apiName, apiVersion, postModel, new RequestResultListener(this, callback));
    }

    @Override
    public void onDestroy() {
        // Releases the GwBusiness but keeps the reference, and nothing here recreates it.
        if (mGwBusiness != null) {
            mGwBusiness.onDestroy();
        }
    }



}
