/*
 * Drives the list of shares received from others. refreshList loads it through SharedMemberModel,
 * and handleMessage hands the view the list (51) or the error (-30). On message 49 the list is
 * reloaded and a device list update event is sent. The presenter listens on the SDK event bus from
 * the constructor until onDestroy, and it reloads only on friend update operation 2.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.personalCenter.shared.ReceivedUserShareEditActivity;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.FriendUpdateEvent;
import com.syteno.stencil.event.type.FriendEventModel;
import com.syteno.stencil.view.shared.ISharedReceivedView;

import java.util.ArrayList;

public class SharedReceivedPresenter extends BasePresenter implements FriendUpdateEvent {

    protected ISharedReceivedView view;
    protected SharedMemberModel relationRepo;
    /**
     * Private, so the delete dialogs here are anonymous inner classes that read it directly,
     * rather than the separate listener classes used for the sent list.
     */
    private Activity activity;

    public SharedReceivedPresenter(Activity activity, ISharedReceivedView view) {
        this.activity = activity;
        this.view = view;
        relationRepo = new SharedMemberModel(activity, mHandler);
        SyteNoSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        relationRepo.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 49:
                refreshList();
                // Besides the reload, the device list is told to update.
                EventSender.updateDeviceList();
                break;

            case 51:
                view.finishLoad();
                view.updateList((ArrayList) ((Result) msg.obj).getObj());
                break;

            case -30:
                view.finishLoad();
                view.reloadBaseView();
                ToastHelper.show(activity, ((Result)msg.obj).error);
                break;

        }
        return super.handleMessage(msg);
    }

    public void refreshList() {
        relationRepo.loadReceivedShares();
    }

    public void deleteShare(String id) {
        // Deletes through removeMember, not through the removeSentShare call used for the sent
        // list.
        relationRepo.removeMember(id);
    }

    public void openShareEditor(PersonBean personBean) {
        // personBean must not be null, since there is no check before it is read.
        Intent intent = new Intent(activity, ReceivedUserShareEditActivity.class);
        intent.putExtra("intent_username",personBean.getUsername());
        intent.putExtra("intent_relation_id", Long.valueOf(personBean.getId()));
        ActivityNavigator.open(activity,intent,0,false);
    }

    public void confirmDelete(final PersonBean person) {
        // The title falls back in order: the mobile number, then the username if it looks like a
        // phone number, then the mname. For example, an empty mobile and the username "abc" give
        // the mname.
        String title = person.getMobile();
        if (TextUtils.isEmpty(title)) {
            String username = person.getUsername();
            if (AccountUtil.isPhoneNumber(username)) {
                title = username;
            } else {
                title = person.getMname();
            }
        }

        DialogUtil.a(activity, title,
                new String[] { activity.getString(R.string.operation_delete) }, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is not checked, because the menu has a single entry, and
                        // the message uses getMobile whichever title was chosen.
                        DialogUtil.a(activity, activity.getString(R.string.ty_simple_confirm_title),
                                activity.getString(R.string.ty_delete_share_pop_android, person.getMobile()),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The dialog is always dismissed, and only the positive
                                        // button shows the loading dialog and starts the delete.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ProgressDialogUtil.showProgressRes(activity, R.string.loading);
                                            deleteShare(String.valueOf(person.getId()));
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void onEvent(FriendEventModel event) {
        // Only operation 2 reloads, so the operations 0, 1 and 3 that reload the sent list are
        // ignored here.
        switch (event.getOperation()) {
            case 2:
                refreshList();
                break;
        }
    }
}
