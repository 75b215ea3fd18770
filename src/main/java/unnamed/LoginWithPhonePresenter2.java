/*
 * Replaces the parent phone-login presenter's code sending and login with calls through
 * LoginPhoneModel, using the inherited countryCode, view and handler. When sending a code
 * succeeds, message 12 is posted to the handler; when it fails, the inherited onValidateError is
 * called. Login success and failure post 1111 and 1112. handleMessage hands those two to the
 * view's modelResult, while every other message, 12 included, falls through to the parent's
 * handling.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.view.login.ILoginWithPhoneView;

public class LoginWithPhonePresenter2 extends LoginWithPhonePresenter {


    private LoginPhoneModel phoneModel = new LoginPhoneModel();

    public LoginWithPhonePresenter2(Context context, ILoginWithPhoneView view) {
        super(context, view);
    }


    @Override
    public void sendValidateCode() {
        String phone = view.getPhone();
        phoneModel.sendValidateCode(countryCode, phone, new Business.ResultListener() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                mHandler.sendEmptyMessage(12);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                onValidateError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }
        });
    }

    @Override
    public void login() {
        String phone = view.getPhone();
        String validateCode = view.getValidateCode();

        phoneModel.loginWithValidateCode(countryCode, phone, validateCode, new Business.ResultListener() {
            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                // A successful login carries no Result, so the view receives null for message
                // 1111.
                mHandler.sendEmptyMessage(1111);
            }

            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                // The failure response is wrapped into message 1112, whose obj handleMessage casts
                // to Result for the view.
                Message msg = MessageUtil.obtainErrorMessage(1112, businessResponse);
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean hasHandeled;
        if (msg.what == 1111) {
            view.modelResult(msg.what, null);
            hasHandeled = true;
        } else if (msg.what == 1112) {
            view.modelResult(msg.what, (Result) msg.obj);
            hasHandeled = true;
        } else {
            hasHandeled = super.handleMessage(msg);
        }
        return hasHandeled;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The login model is stopped after the parent's teardown.
        if (phoneModel != null) phoneModel.onDestroy();
    }
}
