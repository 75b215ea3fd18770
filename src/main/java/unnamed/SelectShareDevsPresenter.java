/*
 * Drives the screen where the user picks their own devices and groups to share. loadShareDevs
 * lists the SDK's groups and then its devices, skips entries that are themselves shared, and marks
 * every kept entry as checked. The view toggles entries through setDevChecked. shareSelected
 * splits the checked entries into group ids and device ids and opens member selection with them.
 * The presenter registers on the SDK event bus when it is built and unregisters in onDestroy,
 * passing share-new events on to the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.activity.personalCenter.shared.SelectSharedMemberAddActivity;
import com.syteno.stencil.activity.personalCenter.shared.ShareSettingActivity;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;
import com.syteno.stencil.event.ShareNewEvent;
import com.syteno.stencil.event.type.ShareNewEventModel;
import com.syteno.stencil.view.shared.ISelectShareDevsView;

import java.util.ArrayList;
import java.util.List;

public class SelectShareDevsPresenter extends BasePresenter implements ShareNewEvent {
    protected final Context context;
    protected final ISelectShareDevsView view;

    public SelectShareDevsPresenter(Context context, ISelectShareDevsView view) {
        this.context = context;
        this.view = view;
        // Registration happens in the constructor, so onDestroy must run to unregister; until then
        // the bus keeps calling onEvent on this presenter.
        TuyaSdk.getEventBus().register(this);
    }

    public void openMemberSelect(List<String> devIds, List<Long> groupIds, boolean shareFuture) {
        Intent intent = new Intent(context, SelectSharedMemberAddActivity.class);
        // Ids travel as arrays because Intent extras take String[] and long[], not lists.
        intent.putExtra("intent_devids", devIds.toArray(new String[0]));
        int index = 0;
        // Unboxes group ids into a primitive array sized to the list; a null element would throw
        // during unboxing.
        long[] groupIdsLong = new long[groupIds.size()];
        for (long id : groupIds) {
            groupIdsLong[index++] = id;
        }

        intent.putExtra("intent_groupids", groupIdsLong);
        intent.putExtra("intent_share_future", shareFuture);
        intent.putExtra(SelectSharedMemberAddActivity.INTENT_SELECT_ADD, true);
        ActivityNavigator.startActivity((Activity) context, intent, 0, true);
    }

    public void loadShareDevs() {
        List<ShareDevsFacadeBean> mList = new ArrayList<>();
        List<GroupBean> groupBean = TuyaUser.getDeviceInstance().getGroupList();
        if (groupBean != null) {
            for (GroupBean bean : groupBean) {
                // Shared groups are left out. Each kept group starts checked (open) and is flagged
                // as a group so shareSelected can route its id.
                if (bean.isShare()) {
                    continue;
                }
                ShareDevsFacadeBean shareBean = new ShareDevsFacadeBean();
                shareBean.setName(bean.getName());
                shareBean.setIconUrl(bean.getIconUrl());
                shareBean.setGroup(true);
                shareBean.setOpen(true);
                shareBean.setId(String.valueOf(bean.getId()));
                mList.add(shareBean);
            }
        }

        List<DeviceBean> beans = TuyaUser.getDeviceInstance().getDevList();
        if (beans != null) {
            for (DeviceBean bean : beans) {
                // Devices are filtered the same way but never flagged as a group, so their ids go
                // to the device-id list.
                if (bean.getIsShare()) {
                    continue;
                }
                ShareDevsFacadeBean shareBean = new ShareDevsFacadeBean();
                shareBean.setName(bean.getName());
                shareBean.setIconUrl(bean.getIconUrl());
                shareBean.setOpen(true);
                shareBean.setId(String.valueOf(bean.getDevId()));
                mList.add(shareBean);
            }
        }
        // The view gets groups before devices.
        view.updateShareDevsList(mList);
    }


    public void openShareSetting(boolean shareNew) {
        Intent intent = new Intent(context, ShareSettingActivity.class);
        intent.putExtra(ShareSettingActivity.INTENT_SHARE_NEW_SHARE, shareNew);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void onEvent(ShareNewEventModel model) {
        // Passes the event's share-new flag straight to the view.
        view.setShareNew(model.isShareNew());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    public void shareSelected(List<ShareDevsFacadeBean> mList, boolean shareFuture) {
        List<Long> groupIds = new ArrayList<>();
        List<String> devIds = new ArrayList<>();
        for (ShareDevsFacadeBean bean : mList) {
            // Only checked (open) entries count; when none are checked, both lists are empty and
            // member selection still opens.
            if (!bean.isOpen()) {
                continue;
            }
            if (bean.isGroup()) {
                // Parses the id string back to a Long; ids built from numeric group ids parse, and
                // a non-numeric id would throw NumberFormatException.
                groupIds.add(Long.valueOf(bean.getId()));
            } else {
                devIds.add(bean.getId());
            }
        }

        openMemberSelect(devIds, groupIds, shareFuture);
    }

    public void setDevChecked(ShareDevsFacadeBean devsFacadeBean, boolean checked) {
        devsFacadeBean.setOpen(checked);
    }

    /**
     * Returns true at the first checked entry and false for an empty list.
     */
    public boolean hasChecked(List<ShareDevsFacadeBean> mList) {
        for (ShareDevsFacadeBean bean : mList) {
            if (bean.isOpen()) {
                return true;
            }
        }
        return false;
    }
}
