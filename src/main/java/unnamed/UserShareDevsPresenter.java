/*
 * Manages which devices and groups are shared with one other user, identified by a relation id
 * that the constructor reads once from the launching activity's intent. Every later server call
 * passes that id: loading, adding or removing a share, renaming, and opening share settings.
 * loadShareDevs fetches the user's share info and flattens devices and groups into one facade list
 * for the view. setDevChecked toggles one entry on the server and changes the local bean only on
 * success. A progress dialog is shown before each call and dismissed in both callbacks, and
 * context is cast to Activity throughout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IGetUserShareInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DevShareBean;
import com.tuya.smart.sdk.bean.GroupShareBean;
import com.tuya.smart.sdk.bean.UserShareInfoBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.personalCenter.shared.ShareSettingActivity;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.ISelectShareDevsView;
import com.syteno.stencil.view.shared.IShareUserInfoView;

import com.syteno.stencil.R;

import java.util.ArrayList;
import java.util.List;

public class UserShareDevsPresenter extends SelectShareDevsPresenter {

    /**
     * Relation id of the user whose shares are edited. It is -1 when the intent lacks the extra,
     * and that value is then passed to the server calls unchanged.
     */
    protected long mRelationId;

    public UserShareDevsPresenter(Context context, IShareUserInfoView view) {
        super(context, view);
        // Runs after super so that context is already set. Context must be an Activity, or the
        // cast throws ClassCastException.
        readRelationIdFromIntent();
    }

    private void readRelationIdFromIntent(){
        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        mRelationId = intent.getLongExtra("intent_relation_id", -1);
    }

    @Override
    public void loadShareDevs() {
        StencilLog.info("UserShareEditDevsPresenter ggg", "mRelationId: " + mRelationId);
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        TuyaDeviceShare.getInstance().getUserShareInfo(mRelationId, new IGetUserShareInfoCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressDialogUtil.dismiss();
                ToastHelper.show(context, errorMsg);
            }

            @Override
            public void onSuccess(UserShareInfoBean result) {
                ProgressDialogUtil.dismiss();
                // The view gets the flattened list, then the auto-sharing flag. The first name
                // shown comes from the intent's username extra, while the second comes from the
                // server result.
                view.updateShareDevsList(buildShareDevsList(result));
                view.setShareNew(result.isAutoSharing());
                ((IShareUserInfoView) view).setMobileAndNickname(((Activity)context).getIntent().getStringExtra("intent_username"), result.getName());
            }
        });
    }

    /**
     * Devices come first, then groups, each in the order the server returned them. A null list
     * counts as empty, so a user with nothing shared yields an empty list. Group ids are numbers
     * turned into strings so both kinds share one id field, and setDevChecked parses them back
     * with Long.valueOf; for example, group id 42 becomes "42".
     */
    private static List<ShareDevsFacadeBean> buildShareDevsList(UserShareInfoBean info) {
        List<DevShareBean> devShareBeanList = info.getDevices();
        if (devShareBeanList == null) {
            devShareBeanList = new ArrayList<>();
        }
        List<ShareDevsFacadeBean> shareDevsFacadeBeanList = new ArrayList<>();
        for (DevShareBean item : devShareBeanList) {
            ShareDevsFacadeBean b = new ShareDevsFacadeBean();
            b.setId(item.getId());
            b.setOpen(item.isShare());
            b.setIconUrl(item.getIconUrl());
            b.setName(item.getName());
            shareDevsFacadeBeanList.add(b);
        }
        List<GroupShareBean> groupShareBeanList = info.getGroups();
        if (groupShareBeanList == null) {
            groupShareBeanList = new ArrayList<>();
        }
        for (GroupShareBean item : groupShareBeanList) {
            ShareDevsFacadeBean b = new ShareDevsFacadeBean();
            b.setId(String.valueOf(item.getId()));
            b.setGroup(true);
            b.setOpen(item.isShare());
            b.setIconUrl(item.getIconUrl());
            b.setName(item.getName());
            shareDevsFacadeBeanList.add(b);
        }

        return shareDevsFacadeBeanList;
    }

    @Override
    public void setDevChecked(final ShareDevsFacadeBean bean, final boolean isChecked) {
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        if (bean.isGroup()) {
            if (isChecked) {
                TuyaDeviceShare.getInstance().addGroupShare(Long.valueOf(bean.getId()), mRelationId, new ShareOperationCallback(context, bean, isChecked, view));
            } else {
               TuyaDeviceShare.getInstance().removeGroupShare(Long.valueOf(bean.getId()), mRelationId, new ShareOperationCallback(context, bean, isChecked, view));
            }
        } else {
            if (isChecked) {
                TuyaDeviceShare.getInstance().addDevShare(bean.getId(), mRelationId, new ShareOperationCallback(context, bean, isChecked, view));
            } else {
                TuyaDeviceShare.getInstance().removeDevShare(bean.getId(), mRelationId, new ShareOperationCallback(context, bean, isChecked, view));
            }
        }
    }

    /**
     * Static, so it keeps no reference to the presenter. It carries the bean and the requested
     * state so the success path can apply them.
     */
    static class ShareOperationCallback implements IResultCallback {

        private Context context;
        private ShareDevsFacadeBean bean;
        private boolean isChecked;
        private ISelectShareDevsView view;

        private ShareOperationCallback(Context context, ShareDevsFacadeBean bean, boolean isChecked, ISelectShareDevsView view) {
            this.context = context;
            this.bean = bean;
            this.isChecked = isChecked;
            this.view = view;
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            ProgressDialogUtil.dismiss();
            ToastHelper.show(context, errorMsg);
        }

        @Override
        public void onSuccess() {
            ProgressDialogUtil.dismiss();
            bean.setOpen(isChecked);
            // Called without arguments, it re-renders the current list after the bean was changed
            // in place.
            view.updateShareDevsList();
        }
    }

    @Override
    public void openShareSetting(boolean originValue) {
        Intent intent = new Intent(context, ShareSettingActivity.class);
        intent.putExtra("intent_share_new_share_with_server", true);
        intent.putExtra(ShareSettingActivity.INTENT_SHARE_NEW_SHARE, originValue);
        intent.putExtra("intent_relation_id", mRelationId);
        ActivityNavigator.startActivityForResult((Activity) context, intent, 0, false);
    }

    /**
     * Shows an input dialog prefilled with the current name. A name longer than the
     * change_device_name_limit resource is rejected with a failure toast and no server call. The
     * second callback does nothing.
     */
    public void showRenameDialog(final TextView username, String name){
        DialogUtil.a(context, context.getString(R.string.rename), name, false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void a(DialogInterface dialog, String string) {
                // 修改名称
                int nameLength = context.getResources().getInteger(R.integer.change_device_name_limit);
                if (string.length() > nameLength) {
                    ToastHelper.show(context, R.string.fail);
                } else {
                    renameUser(username, string);
                }
            }

            @Override
            public void a(DialogInterface dialog) {

            }
        });
    }

    /**
     * On success, it sends a friend-update event and writes the new name into the given TextView.
     * On error, the TextView keeps its old text.
     */
    protected void renameUser(final TextView username, final String name){
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        TuyaDeviceShare.getInstance().renameShareUsername(mRelationId, name, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressDialogUtil.dismiss();
                ToastHelper.show(context, errorMsg);
            }

            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                // Notify listeners that the shared user was renamed
                EventSender.friendUpdate(null, 1);
                username.setText(name);
            }
        });
    }
}
