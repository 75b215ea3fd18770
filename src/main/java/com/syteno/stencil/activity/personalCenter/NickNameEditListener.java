/*
 * Handles the nickname edit dialog for PersonalInfoActivity. Cancelling only logs a tracking
 * event. Confirming trims the entered text, then either shows an empty-name toast or passes the
 * trimmed name to the activity's presenter to change the nickname.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.utils.DialogUtil;

import unnamed.EventTracker;

class NickNameEditListener implements DialogUtil.ConfirmAndCancelWithEditTextListener
{
    /**
     * Only the constructor sets this. While the dialog holds this listener, the activity stays
     * reachable through it.
     */
    PersonalInfoActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{19053,19054,19055});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    NickNameEditListener(PersonalInfoActivity activity)
    {
        this.val$a = activity;
    }

    @Override
    public void onCancel() {
        // The only effect of cancelling; the nickname is not touched.
        EventTracker.onEvent(val$a, "event_person_info_nickname_cancel");
    }

    /**
     * This receives the edit field's text when the dialog is confirmed. onCancel covers the other
     * way out.
     */
    @Override
    public void onConfirm(String text) {
        // Null is treated as empty, and "   " trims to "", so both end at the toast; "  abc  " is
        // sent as "abc".
        String nickName = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(nickName)) {
            val$a.showToast(R.string.personal_info_nickname_empty);
            return;
        }
        PersonalInfoActivity.presenterOf(val$a).changeNickName(nickName);
    }
}
