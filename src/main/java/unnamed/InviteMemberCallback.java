/*
 * Passes the outcome of an invite started by SharedMemberModel.inviteMember to the model. Success
 * posts message 48 with the new member id; failure posts the code and text as message -30.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.sdk.api.share.IAddMemberCallback;

class InviteMemberCallback implements IAddMemberCallback {
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{6617, 6618, 6619});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    InviteMemberCallback(SharedMemberModel model) {
        this.model = model;
    }

    @Override
    public void onError(String code, String error) {
        model.postError(code, error);
    }

    @Override
    public void onSuccess(Long memberId) {
        model.postResult(48, memberId);
    }
}
