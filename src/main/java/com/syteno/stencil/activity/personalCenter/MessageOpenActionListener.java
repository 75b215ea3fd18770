/*
 * Adapter callback for MessageActivity. When an item's go-next control is clicked, it passes that
 * message bean's action URL to the activity's presenter, fetched through
 * MessageActivity.presenterOf. The URL is passed as it is, with no null or empty check here.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.Message2Adapter;
import com.syteno.stencil.bean.MessageFacadeBean;

class MessageOpenActionListener implements Message2Adapter.OnItemGoNextClickListener
{
    /**
     * Only the constructor sets this. The adapter callback reaches the activity through it, which
     * keeps the activity reachable while the listener is registered.
     */
    MessageActivity val$a;

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{18152,18153});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    MessageOpenActionListener(MessageActivity activity)
    {
        this.val$a = activity;
    }

    @Override
    public void onGoNextClick(MessageFacadeBean bean) {
        MessageActivity.presenterOf(val$a).openActionUrl(bean.getActionURL());
    }
}
