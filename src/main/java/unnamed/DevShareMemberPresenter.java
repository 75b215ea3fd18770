/*
 * Presents the list of users one device is shared with, opens the add-member screen, and removes a
 * member after a confirmation step. The constructor reads the device id from the launching
 * Activity's intent and registers on the SDK event bus. The context must therefore be an Activity,
 * and onDestroy must run to unregister. queryMembers and removeMember hand the shared
 * queryCallback and removeCallback to the device-share SDK. A successful removal re-queries, and
 * so does an AddUserEventModel arriving on the bus, so the view is refreshed through
 * updateShareList either way. The id loading, add, query and remove steps are overridable, so a
 * subclass can run the same flow keyed on another id.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IQueryDevShareUserListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.personalCenter.shared.DevSharedMemberAddActivity;
import com.syteno.stencil.event.AddUserEvent;
import com.syteno.stencil.event.type.AddUserEventModel;
import com.syteno.stencil.view.shared.IDevShareEditView;

import java.util.ArrayList;
import java.util.List;

public class DevShareMemberPresenter extends BasePresenter implements AddUserEvent {

    /**
     * Protected and non-final so subclasses can read it; it is cast to Activity wherever an intent
     * is read or a screen is started.
     */
    protected Context context;
    protected final IDevShareEditView view;

    /**
     * Null when the launching intent has no "intent_devid" extra; it is then passed as is to the
     * SDK calls.
     */
    private String deviceId;

    public DevShareMemberPresenter(Context context, IDevShareEditView view) {
        this.context = context;
        this.view = view;
        // This overridable hook runs during construction, so an override executes before the
        // subclass's own field initializers; a subclass field assigned here must not have an
        // initializer, or that initializer would overwrite the value.
        loadDeviceId();
        // Registration lets onEvent receive AddUserEventModel posts; onDestroy balances it.
        TuyaSdk.getEventBus().register(this);
    }

    protected void loadDeviceId() {
        deviceId = ((Activity) context).getIntent().getStringExtra("intent_devid");
    }

    public void openAddMember() {
        Intent intent = new Intent(context, DevSharedMemberAddActivity.class);
        // The single device id is wrapped in a list because the add screen is given an
        // "intent_devids" string list, the same key ShareAddMemberPresenter reads.
        ArrayList<String> devIds = new ArrayList<>();
        devIds.add(deviceId);
        intent.putStringArrayListExtra("intent_devids", devIds);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);

    }

    public void showMemberOptions(View v, final DevShareUserBean bean) {
        // One option label, the delete string, is passed with the member's name as title.
        DialogUtil.a(context, bean.getName(), new String[]{
                context.getString(R.string.operation_delete)
        }, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not checked, which is consistent with only one option
                // being offered.
                DialogUtil.a(context, context.getString(R.string.ty_simple_confirm_title),
                        context.getString(R.string.delete_member_tips, bean.getName()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed for every button, and only
                                // BUTTON_POSITIVE goes on to the removal.
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // The loading indicator shown here is dismissed by
                                    // removeCallback on both success and error.
                                    ProgressDialogUtil.showProgressRes(context, R.string.loading);
                                    removeMember(bean);
                                }
                            }
                        });
            }
        });
    }

    /**
     * The group subclass replaces this with a group removal but still passes removeCallback.
     */
    protected void removeMember(DevShareUserBean bean) {
        TuyaDeviceShare.getInstance().removeDevShare(deviceId, bean.getId(), removeCallback);
    }

    public void queryMembers() {
        // The result arrives in queryCallback, which either pushes the list to the view or toasts
        // the error.
        TuyaDeviceShare.getInstance().queryDevShareUserList(deviceId, queryCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in the constructor, so no further events reach this
        // presenter.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(AddUserEventModel model) {
        // The event's model is not inspected, so any add-user event re-queries this device's list.
        queryMembers();
    }

    protected IQueryDevShareUserListCallback queryCallback = new IQueryDevShareUserListCallback() {
        @Override
        public void onError(String code, String error) {
            ProgressDialogUtil.dismiss();
            // The toast shows the SDK's message text; the error code is ignored.
            ToastHelper.showToast(context, error);
        }

        @Override
        public void onSuccess(List<DevShareUserBean> list) {
            ProgressDialogUtil.dismiss();
            view.updateShareList(list);
        }
    };

    protected IResultCallback removeCallback = new IResultCallback() {
        @Override
        public void onError(String s, String s1) {
            ProgressDialogUtil.dismiss();
            ToastHelper.showToast(context, s1);
        }

        @Override
        public void onSuccess() {
            ProgressDialogUtil.dismiss();
            // On success the list is fetched again rather than dropping the row locally, so the
            // view shows the server's current members.
            queryMembers();
        }
    };
}
