/*
 * Gathers the Wi-Fi name, password, token, timeout, optional device model and listener for EZ-mode
 * setup through chained setters that each return the same builder. The context is fixed by the
 * constructor and has no setter. build passes the builder itself to an EzSearchPresenter, returned
 * as an IConfig, which can read the settings back through the getters.
 */
package com.tuya.smart.android.device.link;

import android.content.Context;

import com.tuya.smart.android.device.model.DevModel;
import com.tuya.smart.common.EzSearchPresenter;

public class EZConfigBuilder {


    private Context mContext;
    private IConnectListener mConnectListener;

    private String ssid;
    private String passwd;
    private String token;
    /**
     * Stays -1 unless setTimeOut is called.
     */
    private long timeOut=-1;//配网时间
    private DevModel devModel;

    public EZConfigBuilder(Context ctx) {
        mContext = ctx;
    }

    public EZConfigBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public EZConfigBuilder setPasswd(String passwd) {
        this.passwd = passwd;
        return this;
    }

    public EZConfigBuilder setConnectListener(IConnectListener mConnectListener) {
        this.mConnectListener = mConnectListener;
        return this;
    }


    public String getSsid() {
        return ssid;
    }

    public String getPasswd() {
        return passwd;
    }

    public Context getContext() {
        return mContext;
    }

    public IConnectListener getConnectListener() {
        return mConnectListener;
    }

    /**
     * Nothing is validated first, unlike APConfigBuilder, so a null or empty SSID or password
     * reaches the presenter as is.
     */
    public IConfig build() {
        return new EzSearchPresenter(this);
    }

    public EZConfigBuilder setToken(String token){
        this.token=token;
        return this;
    }

    public EZConfigBuilder setTimeOut(long timeOut){
        this.timeOut = timeOut;
         return this;
    }

    public String getToken(){
        return token;
    }
    public long getTimeOut(){
        return timeOut;
    }

    /**
     * Model the EZ tasks use for the device once it is found; null unless set.
     */
    public EZConfigBuilder setDevModel(DevModel devModel) {
        this.devModel = devModel;
        return this;
    }

    public DevModel getDevModel() {
        return devModel;
    }

}
