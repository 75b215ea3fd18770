/*
 * Reports the outcome of dismissing a group. Failure shows a toast with the error text. Success
 * shows a notice, closes the presenter's screen and refreshes the device list.
 */
package unnamed;

import com.syteno.stencil.R;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.syteno.stencil.event.EventSender;

class GroupDismissCallback implements IControlCallback {
    final GroupDismissClickListener outer;

    GroupDismissCallback(GroupDismissClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(String code, String error) {
        // The context is reached through the click listener's owning presenter.
        ToastHelper.showToast(outer.owner.context, outer.owner.context.getString(R.string.fail) + " " + error);
    }

    @Override
    public void onSuccess() {
        ToastHelper.showNotice(outer.owner.context, outer.owner.context.getString(R.string.group_dismiss_success));
        outer.owner.finishActivity();
        EventSender.updateDeviceList();
    }
}
