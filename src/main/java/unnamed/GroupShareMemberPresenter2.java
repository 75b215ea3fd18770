/*
 * Reuses the shared-member flow for a device group instead of a single device. It overrides the
 * constructor-time id hook to read a group id. It also swaps the add, query and remove steps for
 * group versions, while keeping the parent's removeCallback, confirmation dialog and event-bus
 * refresh.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IQueryGroupShareUserListCallback;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.syteno.stencil.activity.personalCenter.shared.GroupSharedMemberAddActivity;
import com.syteno.stencil.view.shared.IDevShareEditView;

import java.util.List;

public class GroupShareMemberPresenter2 extends DevShareMemberPresenter {

    /**
     * Declared without an initializer, so the value set by loadDeviceId inside the parent
     * constructor is kept; it is -1 when the intent has no "intent_groupid" extra.
     */
    private long groupId;

    public GroupShareMemberPresenter2(Context context, IDevShareEditView view) {
        super(context, view);
    }

    @Override
    protected void loadDeviceId() {
        // The parent's deviceId stays null for this class, since every step that read it is
        // overridden.
        groupId = ((Activity) context).getIntent().getLongExtra("intent_groupid", -1L);
    }

    @Override
    public void openAddMember() {
        Intent intent = new Intent(context,GroupSharedMemberAddActivity.class);
        intent.putExtra("intent_groupid", groupId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void queryMembers() {
        StencilLog.info("TAG", new Object[]{"mGroupId: " + groupId});
        // Uses its own callback because the group query takes a different callback type; the
        // handling matches queryCallback.
        TuyaDeviceShare.getInstance().queryGroupShareUserList(groupId, new IQueryGroupShareUserListCallback() {
            @Override
            public void onError(String s, String s1) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, s1);
            }

            @Override
            public void onSuccess(List<DevShareUserBean> list) {
                ProgressDialogUtil.dismiss();
                view.updateShareList(list);
            }
        });
    }

    @Override
    protected void removeMember(DevShareUserBean bean) {
        TuyaDeviceShare.getInstance().removeGroupShare(groupId, bean.getId(), removeCallback);
    }
}
