/*
 * Toolbar menu handler for MessageActivity that consumes only the action_message_cancel item,
 * calling MessageActivity.enterMenuMode on its activity. Any other item is left unhandled for
 * other code. It is the counterpart of the edit listener, which calls enterSelectMode for
 * action_message_edit.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ali.fixHelper;
import com.syteno.stencil.R;

class MessageCancelMenuListener implements Toolbar.OnMenuItemClickListener
{
    /**
     * This is set once by the constructor and refers to the owning activity for the listener's
     * whole life.
     */
    MessageActivity this$0;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{18010,18011});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    MessageCancelMenuListener(MessageActivity activity)
    {
        this.this$0 = activity;
    }

    /**
     * True reports the menu item as handled; false reports it as not handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_message_cancel) {
            // The activity is passed in explicitly because enterMenuMode is a static method of
            // MessageActivity.
            MessageActivity.enterMenuMode(this$0);
            return true;
        }
        return false;
    }
}
