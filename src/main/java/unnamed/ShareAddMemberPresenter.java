/*
 * Shares a set of devices with another user identified by a mobile number. The device ids come
 * from the launching intent's "intent_devids" list, and the phone code and mobile validation come
 * from the parent presenter. A successful share closes the screen and posts an add-user event
 * through EventSender.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.ISharedMemberAddView;

import java.util.List;

public class ShareAddMemberPresenter extends SharedMemberAddPresenter2 {

    /**
     * Null when the extra is missing, in which case submit does nothing.
     */
    private final List<String> deviceIds;

    public ShareAddMemberPresenter(Activity activity, ISharedMemberAddView view) {
        super(activity,view);
        deviceIds = activity.getIntent().getStringArrayListExtra("intent_devids");
    }

    @Override
    public void submit() {
        // Returns without a call when the ids are missing or validateMobile rejects the number.
        if(deviceIds == null || !validateMobile(view.getMobile()))
            return;

        TuyaDeviceShare.getInstance().addShareUserForDevs(phoneCode, view.getMobile(), deviceIds,new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                // Errors only show the SDK's message text, and the screen stays open.
                ToastHelper.showToast(activity, s1);
            }

            @Override
            public void onSuccess() {
                // The screen is closed before the event is posted; listeners reload their own
                // lists in response.
                view.onBackPressed();
                EventSender.addUserShare();
            }
        });
    }
}
