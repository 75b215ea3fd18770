/*
 * Drives the list of shares the user has sent. The list is loaded through a SharedMemberModel
 * built with this presenter's handler, and handleMessage passes the list or the error on to the
 * view. It also opens the device selector and the share editor screens. A delete goes through a
 * menu, ShareDeleteClickListener and ShareDeleteConfirmListener, and ends in deleteShare. The
 * constructor registers on the SDK event bus and onDestroy unregisters, so friend update events
 * keep arriving until onDestroy runs.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.personalCenter.shared.SelectShareDevsActivity;
import com.syteno.stencil.activity.personalCenter.shared.UserShareEditActivity;
import com.syteno.stencil.event.FriendUpdateEvent;
import com.syteno.stencil.event.type.FriendEventModel;
import com.syteno.stencil.view.shared.ISharedSentView;

import java.util.ArrayList;

public class SentSharePresenter extends BasePresenter implements FriendUpdateEvent {
    /**
     * Package-private so the delete dialog listeners can show their dialogs and the progress
     * dialog on this activity.
     */
    Activity activity;
    protected ISharedSentView view;
    protected SharedMemberModel relationRepo;

    public SentSharePresenter(Activity activity, ISharedSentView view) {
        this.activity = activity;
        this.view = view;
        // The model is given mHandler, and the codes handled in handleMessage are how its replies
        // reach this presenter.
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
                // Message 49 only triggers a reload, and the list itself then arrives as message
                // 50.
                refreshList();
                break;

            case 50:
                ProgressDialogUtil.dismiss();
                view.finishLoad();
                // The result object is passed to the view as a raw ArrayList, and the loading
                // dialog shown by the delete confirmation is closed here when the list arrives.
                view.updateList((ArrayList) ((Result) msg.obj).getObj());
                break;

            case -30:
                // On error the load state is ended, the base view is reloaded and the Result's
                // error text is shown as a toast.
                view.finishLoad();
                view.reloadBaseView();
                ToastHelper.show(activity, ((Result)msg.obj).error);
                break;
        }
        return super.handleMessage(msg);
    }

    public void deleteShare(String id) {
        relationRepo.removeSentShare(id);
    }

    public void refreshList() {
        relationRepo.loadSentShares();
    }

    public void openDeviceSelector() {
        ActivityNavigator.open(activity,SelectShareDevsActivity.class,0,false);
    }

    public void openShareEditor(final PersonBean person, final int itemId) {
        // A null person returns before any Intent is built, so no screen opens.
        if (person == null) {
            return;
        }
        Intent intent = new Intent(activity, UserShareEditActivity.class);
        intent.putExtra("intent_username",person.getUsername());
        // Boxing the id to Long makes the extra a long value, not an int.
        intent.putExtra("intent_relation_id", Long.valueOf(person.getId()));
        ActivityNavigator.open(activity,intent,0,false);
    }

    public void confirmDelete(final PersonBean person) {
        // Shows a one-entry menu titled with the person's name, and picking the entry moves on to
        // the confirmation step.
        DialogUtil.a(activity, person.getName(),
                new String[] { activity.getString(R.string.operation_delete) }, new ShareDeleteClickListener(this, person));
    }

    @Override
    public void onEvent(FriendEventModel event) {
        // Operations 0, 1 and 3 all reload, and other operations are ignored;
        // SharedMemberAddPresenter2 sends operation 3 after an invite, so a new member shows up
        // here.
        switch (event.getOperation()) {
            case 0:
                refreshList();
                break;
            case 1:
                refreshList();
                break;
            case 3:
                refreshList();
                break;
        }
    }
}
