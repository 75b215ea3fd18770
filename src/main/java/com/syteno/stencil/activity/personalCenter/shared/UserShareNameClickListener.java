/*
 * Opens a rename dialog for the user shown on the share-edit screen. On click it fetches that
 * screen's name TextView and gives the presenter both the view and its current text.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;

import unnamed.UserShareDevsPresenter;

/**
 * Click listener holding the activity it serves; the activity stays reachable while this listener
 * is registered.
 */
class UserShareNameClickListener
implements View.OnClickListener {
    UserShareEditActivity activity;

    static {
        fixHelper.fixfunc(new int[]{9756, 9757});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UserShareNameClickListener(UserShareEditActivity userShareEditActivity) {
        this.activity = userShareEditActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is checked first: the activity's presenter must be a UserShareDevsPresenter and
        // the name view must exist, or the cast or getText throws.
        TextView name = UserShareEditActivity.nameViewOf(activity);
        ((UserShareDevsPresenter) activity.mPresenter).showRenameDialog(name, name.getText().toString());
    }
}
