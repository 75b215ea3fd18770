/*
 * Adds a share for a mobile number. The device ids, group ids and share-future flag come from the
 * launching intent. submit validates the number, shows progress and calls TuyaDeviceShare.addShare
 * with phoneCode from the superclass. The callback dismisses progress on both paths: success
 * refreshes the share list and leaves the screen, and failure logs and shows the error.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;

import com.tuya.smart.android.user.api.IAddShareCallback;
import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.view.shared.ISharedMemberAddView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharedMemberAddPresenter extends SharedMemberAddPresenter2 {

    private long[] groupIds;
    private String[] devIds;
    private boolean shareFuture;

    public SharedMemberAddPresenter(Activity activity, ISharedMemberAddView view) {
        super(activity, view);

        // Either array may be absent from the intent; submit then sends an empty list in its
        // place.
        groupIds = activity.getIntent().getLongArrayExtra("intent_groupids");
        devIds = activity.getIntent().getStringArrayExtra("intent_devids");
        shareFuture = activity.getIntent().getBooleanExtra("intent_share_future", false);
    }


    @Override
    public void submit() {
        if (validateMobile(view.getMobile())) {
            final List<String> devIdList;
            if (devIds != null) {
                // Arrays.asList wraps the array in a fixed-size list.
                devIdList = Arrays.asList(devIds);
            } else {
                devIdList = new ArrayList<>();
            }

            final List<Long> groupIdList = new ArrayList<>();
            if (groupIds != null) {
                // Each id is boxed into the Long list that addShare takes.
                for (long groupId : groupIds) {
                    groupIdList.add(groupId);
                }
            }

            // The progress dialog stays up until one of the callbacks below dismisses it.
            ProgressDialogUtil.showProgressRes(activity, R.string.loading);
            TuyaDeviceShare.getInstance().addShare(phoneCode, view.getMobile(), devIdList, groupIdList, shareFuture,
                new IAddShareCallback() {
                    @Override
                    public void onError(String code, String error) {
                        StencilLog.info("SelectSharedMemberAddPresenter ", new Object[]{code, error});
                        ProgressDialogUtil.dismiss();
                        DialogUtil.a(activity, error, null);
                    }

                    @Override
                    public void onSuccess(Long id) {
                        StencilLog.info("SelectSharedMemberAddPresenter ", "onSuccess");
                        ProgressDialogUtil.dismiss();
                        // The share list is refreshed before leaving, so the previous screen can
                        // show the new member.
                        EventSender.updateShareList();
                        view.onBackPressed();
                    }
                });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
