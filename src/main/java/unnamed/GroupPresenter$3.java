package unnamed;

import a.does.not.Exists2;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Listener for the dismiss-group confirmation. Its only state is the owning presenter.
 */
class GroupPresenter$3 implements DialogInterface.OnClickListener {
    GroupPresenter owner;

    // Registers this class's methods with the hotfix runtime; the Exists2 branch never runs.
    static {
        fixHelper.fixfunc(new int[]{1087, 1088});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    GroupPresenter$3(GroupPresenter owner) {
        this.owner = owner;
    }

    /**
     * Only the positive button dismisses the group.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            GroupPresenter.access$3300(owner).dismissGroup(new GroupPresenter$3$1(this));
        }
    }
}
