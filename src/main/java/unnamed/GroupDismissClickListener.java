package unnamed;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Listener for the dismiss-group confirmation. Its only state is the owning presenter.
 */
class GroupDismissClickListener implements DialogInterface.OnClickListener {
    GroupPresenter owner;

    // Registers this class's methods with the hotfix runtime; the Exists2 branch never runs.
    static {
        fixHelper.fixfunc(new int[]{1087, 1088});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    GroupDismissClickListener(GroupPresenter owner) {
        this.owner = owner;
    }

    /**
     * Only the positive button dismisses the group.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            GroupPresenter.groupOf(owner).dismissGroup(new GroupDismissCallback(this));
        }
    }
}
