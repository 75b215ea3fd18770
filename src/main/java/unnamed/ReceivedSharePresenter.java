/*
 * Shows and renames a received share relation, identified by the inherited mRelationId, through
 * the device-share SDK, using the context and view from UserShareDevsPresenter. loadShareDevs
 * shows a progress dialog and fetches the share info. On success it turns the devices and groups
 * into facade beans for the list and fills in the name header. renameUser sends the new name and
 * changes the given TextView only after the server accepts it. Every callback dismisses the
 * progress dialog before doing anything else.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.api.IGetReceivedShareInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DevShareBean;
import com.tuya.smart.sdk.bean.GroupShareBean;
import com.tuya.smart.sdk.bean.UserReceivedShareInfoBean;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.IShareUserInfoView;

import java.util.ArrayList;
import java.util.List;

public class ReceivedSharePresenter extends UserShareDevsPresenter {

    public ReceivedSharePresenter(Context context, IShareUserInfoView view) {
        super(context, view);
    }

    @Override
    public void loadShareDevs() {
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        TuyaDeviceShare.getInstance().getReceivedShareInfo(mRelationId, new IGetReceivedShareInfoCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failure only shows the SDK's message as a toast; the list shown before stays
                // as it was.
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(UserReceivedShareInfoBean bean) {
                ProgressDialogUtil.dismiss();
                // The context must be an Activity: the first header value comes from the
                // "intent_username" extra of its launching intent, and the nickname comes from the
                // response.
                view.updateShareDevsList(buildShareDevsList(bean));
                ((IShareUserInfoView) view).setMobileAndNickname(((Activity) context).getIntent().getStringExtra("intent_username"),
                        bean.getName());
            }
        });
    }

    @Override
    protected void renameUser(final TextView textView, final String name) {
        ProgressDialogUtil.showProgressRes(context, R.string.loading);
        TuyaDeviceShare.getInstance().renameReceivedShareUsername(mRelationId, name, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ProgressDialogUtil.dismiss();
                ToastHelper.showToast(context, s1);

            }

            @Override
            public void onSuccess() {
                ProgressDialogUtil.dismiss();
                // The change is sent through EventSender.friendUpdate before the label is updated,
                // so the label shows only a name the server has accepted.
                EventSender.friendUpdate(null, 2);
                textView.setText(name);
            }
        });
    }


    /**
     * Builds one flat list with devices first and then groups, and hides the switch button on
     * every row.
     */
    private List<ShareDevsFacadeBean> buildShareDevsList(UserReceivedShareInfoBean userReceivedShareInfoBean) {
        List<DevShareBean> devShareBeanList = userReceivedShareInfoBean.getDevices();
        // A missing device list is treated as empty, so the loop is skipped and the groups are
        // still added.
        if (devShareBeanList == null) {
            devShareBeanList = new ArrayList<>();
        }

        List<ShareDevsFacadeBean> shareDevsFacadeBeen = new ArrayList<>();

        for (DevShareBean devShareBean : devShareBeanList) {
            ShareDevsFacadeBean shareDevsFacadeBean = new ShareDevsFacadeBean();
            shareDevsFacadeBean.setId(devShareBean.getId());
            shareDevsFacadeBean.setShowSwitchButton(false);
            shareDevsFacadeBean.setIconUrl(devShareBean.getIconUrl());
            shareDevsFacadeBean.setName(devShareBean.getName());

            shareDevsFacadeBeen.add(shareDevsFacadeBean);
        }


        List<GroupShareBean> groupShareBeanList = userReceivedShareInfoBean.getGroups();
        // Same null handling for groups: a response without groups yields a list of devices only.
        if (groupShareBeanList == null) {
            groupShareBeanList = new ArrayList<>();
        }
        for (GroupShareBean groupShareBean : groupShareBeanList) {
            ShareDevsFacadeBean shareDevsFacadeBean = new ShareDevsFacadeBean();
            // Group ids are numeric and become strings so both kinds fit the facade's String id;
            // setGroup is not called here, unlike in SelectShareDevsPresenter.
            shareDevsFacadeBean.setId(String.valueOf(groupShareBean.getId()));
            shareDevsFacadeBean.setShowSwitchButton(false);
            shareDevsFacadeBean.setIconUrl(groupShareBean.getIconUrl());
            shareDevsFacadeBean.setName(groupShareBean.getName());
            shareDevsFacadeBeen.add(shareDevsFacadeBean);
        }

        return shareDevsFacadeBeen;
    }


}
