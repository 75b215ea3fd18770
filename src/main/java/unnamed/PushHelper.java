/*
 * Singleton wrapper around the Umeng push agent that ties push registration to this device and the
 * logged-in account. init must run before enable, disable or isEnabled, because they use the agent
 * it creates. When registration completes, a device-id alias is bound and the registration id is
 * uploaded for the current user. When unregistration completes, that alias is removed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.PhoneUtil;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.component.notify.TuyaNotifyService;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

/**
 * Push notification helper
 */
public class PushHelper {

    private static PushHelper instance;
    private PushAgent pushAgent;
    /**
     * Called by the push SDK after enable(). The alias bind runs on its own thread, while the
     * upload check runs on the callback's thread.
     */
    private IUmengRegisterCallback registerCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(String deviceToken) {
            //bind the device alias and upload the registration id
            bindUser();
            uploadRegistration();
        }
    };
    private IUmengUnregisterCallback unregisterCallback = new IUmengUnregisterCallback() {
        @Override
        public void onUnregistered(String deviceToken) {
            //unbind user
            unbindUser();
        }
    };

    private PushHelper() {
    }

    /**
     * Creates the instance lazily. The method is synchronized so that concurrent first calls
     * cannot create two instances.
     */
    public static synchronized PushHelper getInstance() {
        if (instance == null) {
            instance = new PushHelper();
        }
        return instance;
    }

    public void init(Context cxt) {

        StencilLog.info("PushHelperggg", "init push");
        pushAgent = PushAgent.getInstance(cxt);
        pushAgent.setDebugMode(AppConfig.debugMode);
        pushAgent.setPushIntentServiceClass(TuyaNotifyService.class);
    }

    public void enable() {
        pushAgent.enable(registerCallback);
    }

    public void disable() {
        // isEnabled is true when the agent reports enabled or the registrar holds a registration,
        // so disable also runs when only a registration is recorded.
        if (isEnabled()) {
            pushAgent.disable(unregisterCallback);
        }
    }

    public boolean isEnabled() {
        return pushAgent.isEnabled() || UmengRegistrar.isRegistered(StencilApp.context);
    }

    public String getRegistrationId() {
        return UmengRegistrar.getRegistrationId(StencilApp.context);
    }

    /**
     * The alias is the device id under the type "TUYA_SMART", and unbindUser removes that same
     * pair. Failures are only printed.
     */
    private void bindUser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StencilLog.info("PushHelperggg", "bindUser");
                    pushAgent.addAlias(PhoneUtil.getDeviceID(StencilApp.context), "TUYA_SMART");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    private void unbindUser() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StencilLog.info("PushHelperggg", "unBindUser");
                    pushAgent.removeAlias(PhoneUtil.getDeviceID(StencilApp.context), "TUYA_SMART");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    /**
     * Uploads only when the registration id is non-empty and a user is logged in. The language
     * argument is 1 for a Chinese locale and 0 otherwise.
     */
    private synchronized void uploadRegistration() {
        String deviceId = getRegistrationId();
        if (!TextUtils.isEmpty(deviceId) && SyteNoUserManager.getInstance().isLogin()) {
            new PushRegistrationUploader().upload(SyteNoUserManager.getInstance().getUser().getUsername(), TyCommonUtil.isZh(StencilApp.context) ? 1 : 0, deviceId);
        }
    }

}
