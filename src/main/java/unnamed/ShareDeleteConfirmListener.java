/*
 * Acts on the answer to the delete confirmation. The dialog is always dismissed, and only the
 * positive button shows a loading dialog and asks the presenter to delete the share, passing the
 * person's id as a string.
 */
package unnamed;

import com.syteno.stencil.R;
import android.content.DialogInterface;

class ShareDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShareDeleteClickListener listener;

    ShareDeleteConfirmListener(ShareDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ProgressDialogUtil.showProgressRes(listener.presenter.activity, R.string.loading);
            listener.presenter.deleteShare(String.valueOf(listener.person.getId()));
        }
    }
}
