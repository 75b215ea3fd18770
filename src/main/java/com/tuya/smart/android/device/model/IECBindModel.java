/*
 * Declares the cloud calls of the binding flow. The token obtained by getGwActiveToken is what the
 * by-token queries and bindGWByGwIds take. Most methods take no listener, so their results reach
 * callers through the implementation; only getGwDevByGwId hands its result to a
 * Business.ResultListener.
 */
package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.api.response.GwDevResp;
import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/**
 * Cloud side of binding gateways after EZ/AP configuration: the activation token, the gateways and
 * devices activated with it, binding them to the account and reading their details.
 */
public interface IECBindModel extends IModel {

    void getGwActiveToken();

    void getGWListByToken(String token);

    void getDevListByToken(String token);

    void bindGWByGwIds(ArrayList<String> gwIds, String token);

    void getDeviceInfo(String gwId, String devId);

    void getGwDevByGwId(String gwId, Business.ResultListener<ArrayList<GwDevResp>> listener);

    void queryGwDevById(ArrayList<String> devIds, String gwId);
}
