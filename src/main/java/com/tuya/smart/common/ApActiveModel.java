/*
 * Activates one gateway for the signed-in user. setGwId and setApConfig store the target and its
 * network settings. active asks the cloud for an activator token; on success it gives the SSID,
 * password and token to the hardware manager's configAp, then calls its active with the user id,
 * token and gateway id. isGWExists asks the hardware manager whether it knows the gateway, and b
 * and onDestroy clear both settings.
 */
package com.tuya.smart.common;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.ActiveTokenBean;
import com.tuya.smart.android.hardware.SyteNoHardwareManager;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.DeviceBusiness;
import com.tuya.smart.android.device.model.IActiveModel;
import com.tuya.smart.android.hardware.intranet.bean.APConfigBean;
import com.tuya.smart.android.mvp.model.BaseModel;

public class ApActiveModel extends BaseModel implements IActiveModel {
    private APConfigBean apConfig;
    private volatile String gwId;

    static {
        // hands the listed methods to their native implementations; the version check never holds
        fixHelper.fixfunc(new int[]{16346, 16347, 16348, 16349, 16350, 16351, 16352, 16353});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ApActiveModel(Context context) {
        super(context);
    }

    public String a() {
        return gwId;
    }

    @Override
    public void active() {
        // The fields are copied into finals so the callback works with the values of this call
        // even if setGwId, setApConfig or b change them before the answer comes. With no gateway
        // id set, nothing is requested.
        final String target = gwId;
        if (target == null) {
            return;
        }
        User user = SyteNoUserManager.getInstance().getUser();
        // A signed-out user gives a null uid, which is still passed to the hardware manager.
        final String uid = user == null ? null : user.getUid();
        final APConfigBean config = apConfig;
        // the gateway activates itself with the cloud once it has a token of this user
        new DeviceBusiness().getActivatorToken(new Business.ResultListener<ActiveTokenBean>() {
            @Override
            public void onSuccess(BusinessResponse response, ActiveTokenBean result, String apiName) {
                // A missing token, or a model for which isDestory reports true, ends the flow
                // without touching the hardware.
                if (result == null || isDestory()) {
                    return;
                }
                SyteNoHardwareManager manager = SyteNoHardwareManager.getInstance();
                // Without AP settings the network step is skipped and only the activation is sent.
                if (config != null) {
                    manager.configAp(config.getSsid(), config.getPasswd(), result.getToken());
                }
                manager.active(uid, result.getToken(), new String[]{target});
            }

            @Override
            public void onFailure(BusinessResponse response, ActiveTokenBean result, String apiName) {
                L.e("ApActiveModel", "no token to activate " + target + ": "
                        + (response == null ? apiName : response.getErrorMsg()));
            }
        });
    }

    public void b() {
        // forget the gateway and the settings of the last activation
        gwId = null;
        apConfig = null;
    }

    @Override
    public boolean isGWExists() {
        String target = gwId;
        // Null when no gateway id is set, so the lookup is never made with a null id.
        return target != null && SyteNoHardwareManager.getInstance().getDevById(target) != null;
    }

    @Override
    public void onDestroy() {
        b();
        super.onDestroy();
    }

    @Override
    public void setApConfig(APConfigBean apConfigBean) {
        apConfig = apConfigBean;
    }

    @Override
    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
