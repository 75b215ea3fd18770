/*
 * Sends one cloud request to s.m.push.token.upload with the user name, language flag, registration
 * id and a fixed os value of "Android". The answer is parsed as a Boolean and only logged; nothing
 * is returned to the caller.
 */
package unnamed;

import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * Tells the cloud which push registration id belongs to the logged-in user, so pushes for the
 * user reach this phone (PushHelper, after the push agent registered).
 */
public class PushRegistrationUploader extends Business {

    private static final String TAG = "PushRegistrationUploader";

    private static final String API_PUSH_TOKEN_UPLOAD = "s.m.push.token.upload";

    /**
     * @param userName    the logged-in user's name
     * @param lang        1 when the phone's language is Chinese, 0 otherwise
     * @param deviceToken the push registration id
     */
    public void upload(String userName, int lang, String deviceToken) {
        ApiParams params = new ApiParams(API_PUSH_TOKEN_UPLOAD, "1.0");
        params.setSessionRequire(true);
        params.putPostData("userName", userName);
        params.putPostData("lang", lang);
        params.putPostData("deviceToken", deviceToken);
        params.putPostData("os", "Android");
        // The request runs asynchronously and upload returns at once. Neither outcome reaches the
        // caller, so a failed upload shows only in the error log and nothing here retries it.
        asyncRequest(params, Boolean.class, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                // response may be null here, so the message falls back to an empty string rather
                // than throwing inside the callback.
                LogUtil.error(TAG, "push token upload failed: " + (response == null ? "" : response.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                LogUtil.debug(TAG, "push token uploaded");
            }
        });
    }
}
