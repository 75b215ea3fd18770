/*
 * Shares a group with a user by mobile number, reusing the base add-member presenter and reading
 * the group id from the launching intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.ISharedMemberAddView;

public class GroupShareMemberPresenter extends SharedMemberAddPresenter2 {

    private final long groupId;

    public GroupShareMemberPresenter(Activity activity, ISharedMemberAddView view) {
        super(activity, view);
        Intent intent = activity.getIntent();
        // Without an "intent_groupid" extra, groupId stays 0 and is sent as is.
        groupId = intent.getLongExtra("intent_groupid", 0);
    }

    @Override
    public void submit() {
        // An invalid number returns early, so no share request is sent.
        if (!validateMobile(view.getMobile())) {
            return;
        }

        TuyaDeviceShare.getInstance().addShareUserForGroup(phoneCode, view.getMobile(), groupId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastHelper.showToast(activity, error);
            }

            // On success the screen closes before the share event is sent; on error only a toast
            // with the message is shown.
            @Override
            public void onSuccess() {
                view.onBackPressed();
                EventSender.addUserShare();
            }
        });
    }
}
