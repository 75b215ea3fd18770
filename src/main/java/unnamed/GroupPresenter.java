/*
 * Drives the panel for a device group identified by groupId. The constructor creates the group
 * instance and registers for its events, which are relayed to bridge, and commands are published
 * to the whole group. Menu actions open the group editor or share screen, or start the dismiss and
 * rename dialogs. Those dialogs' listeners and result callbacks reach back here through groupOf,
 * updateName and finishActivity. devId is used only as the gateway and device extras of the alarm
 * intents.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.TuyaGroup;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.group.GroupAlarmActivity;
import com.syteno.stencil.activity.group.GroupDeviceListActivity;
import com.syteno.stencil.activity.personalCenter.shared.GroupShareEditActivity;
import com.syteno.stencil.model.ISuccessCallback;

import java.util.Map;

/**
 * Group counterpart of DevicePresenter: commands go to the whole group. The rename, dismiss and
 * share flows use callback classes of their own.
 */
public class GroupPresenter extends SharePresenterBase implements IGroupListener {
    /**
     * Group id used for the SDK instance, the cached name lookup and all intents.
     */
    private final long groupId;
    /**
     * Created and registered in the constructor, released in onDestroy.
     */
    private ITuyaGroup group;
    private String devId;

    // Gives the separately compiled callback classes access to the group instance.
    static ITuyaGroup groupOf(GroupPresenter presenter) {
        return presenter.group;
    }

    /**
     * The listener is registered before the constructor returns, so group events can reach bridge
     * from then on.
     */
    public GroupPresenter(Context context, long groupId, String devId) {
        super(context);
        this.groupId = groupId;
        group = TuyaGroup.newGroupInstance(groupId);
        group.registerGroupListener(this);
        this.devId = devId;
    }

    @Override
    public void sendControl(String dpId, IControlCallback callback) {

    }

    @Override
    public void sendCommand(String commands, IControlCallback callback) {
        group.publishDps(commands, callback);
    }

    /**
     * Opens GroupAlarmActivity for a new task, passing the group id with the dp params, task name,
     * repeat mode and title colour.
     */
    @Override
    public void updateValue(String params, String taskName, int repeat, int background) {
        Intent intent = new Intent(context, GroupAlarmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_dp", params);
        intent.putExtra("extra_gwid",this.devId);
        intent.putExtra("extra_devid",this.devId);
        intent.putExtra("extra_task_name", taskName);
        intent.putExtra("extra_repeat_mode", repeat);
        intent.putExtra("extra_title_background_color", background);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void goToAlarmList(String dpId) {
        Intent intent = new Intent(context, GroupAlarmActivity.class);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_gwid",this.devId);
        intent.putExtra("extra_devid",this.devId);
        intent.putExtra("extra_dp", dpId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void queryProperties(IPropertyCallback<Map> propertyCallback) {

    }

    @Override
    public void sendControlWithValue(String property, String value, IControlCallback callback) {

    }

    /**
     * Unlike the device presenter there is no virtual check and no handler: actions run at once,
     * and unknown ids are ignored.
     */
    @Override
    public void queryStatus(int what, ISuccessCallback sc) {
        if (what == R.id.action_edit_group) {
            GroupDeviceListActivity.startEdit(context, groupId);
        } else if (what == R.id.action_group_dismiss) {
            dismissGroup();
        } else if (what == R.id.action_group_rename) {
            rename(sc);
        } else if (what == R.id.action_share) {
            readShareFlag();
        }
    }

    /**
     * Opens the group share editor directly.
     */
    private void readShareFlag() {
        Intent intent = new Intent(context, GroupShareEditActivity.class);
        intent.putExtra("intent_groupid", groupId);
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    /**
     * 5 when shared, otherwise 3.
     */
    @Override
    public int getAbility2() {
        return isShared() ? 5 : 3;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        group.onDestroy();
    }

    /**
     * The group callbacks carry no id and are forwarded to bridge as they are.
     */
    @Override
    public void onDpUpdate(String dpStr) {
        bridge.sendDpChange(dpStr);
    }

    @Override
    public void onStatusChanged(boolean online) {
        bridge.sendDeviceState(online);
    }

    @Override
    public void onNetworkStatusChanged(boolean online) {
        bridge.sendNetworkState(online);
    }

    /**
     * Returns the cached group name, or "" when the group is not cached. rename uses it as the
     * prefilled text.
     */
    @Override
    public String getDevId(){
        GroupBean groupBean = TuyaUser.getDeviceInstance().getGroupBean(groupId);
        return groupBean == null ? "" : groupBean.getName();
    }

    /**
     * There is no length check. GroupRenameDialogListener passes the typed name to updateName as
     * it is.
     */
    private void rename(final ISuccessCallback callback) {
        DialogUtil.a(context, context.getString(R.string.rename), getDevId(), false, new GroupRenameDialogListener(this, callback));
    }

    /**
     * Protected so that GroupRenameDialogListener can call it. GroupRenameCallback reports the
     * result and passes the name back to the caller.
     */
    protected void updateName(final String titleName, final ISuccessCallback callback) {
        group.updateGroupName(titleName, new GroupRenameCallback(this, callback, titleName));
    }

    /**
     * Only the positive button of this dialog leads to dismissGroup on the SDK instance.
     */
    private void dismissGroup() {
        DialogUtil.b(context, context.getString(R.string.group_dismiss_dialog_title), new GroupDismissClickListener(this));
    }

    /**
     * Package-private so GroupDismissCallback can close the screen after the group is dismissed.
     */
    final void finishActivity() {
        ((Activity) context).finish();
    }

}
