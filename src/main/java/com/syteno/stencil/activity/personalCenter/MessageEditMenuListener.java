/*
 * Toolbar menu handler for MessageActivity that consumes only the action_message_edit item,
 * calling MessageActivity.enterSelectMode on its activity. Any other item is left unhandled for
 * other code. It is the counterpart of the cancel listener, which calls enterMenuMode for
 * action_message_cancel.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

class MessageEditMenuListener implements Toolbar.OnMenuItemClickListener
{
    /**
     * This holds the owning activity from construction on, and keeps it reachable while the
     * toolbar holds this listener.
     */
    MessageActivity this$0;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{18044,18045});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    MessageEditMenuListener(MessageActivity activity)
    {
        this.this$0 = activity;
    }

    /**
     * Return true only when this listener handled the clicked item.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_message_edit) {
            // The activity is passed in explicitly because enterSelectMode is a static method of
            // MessageActivity.
            MessageActivity.enterSelectMode(this$0);
            return true;
        }
        return false;
    }
}
