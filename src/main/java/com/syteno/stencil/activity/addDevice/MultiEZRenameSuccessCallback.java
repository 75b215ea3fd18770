/*
 * Applies a confirmed rename to the DevConfigFacadeBean it was created for and redraws that bean's
 * row, reaching the activity's adapter through the MultiEZRenameClickListener that made it.
 */
package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.DevConfigSuccessAdapter;
import com.syteno.stencil.bean.DevConfigFacadeBean;
import com.syteno.stencil.model.ISuccessCallback;

class MultiEZRenameSuccessCallback implements ISuccessCallback {

    DevConfigFacadeBean devConfigBean;

    MultiEZRenameClickListener parent;

    static {
        fixHelper.fixfunc(new int[] { 21918, 21919 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Holds the bean passed at construction. Later changes to the adapter's list do not change
     * which bean this callback refers to.
     */
    MultiEZRenameSuccessCallback(MultiEZRenameClickListener this$1, DevConfigFacadeBean devConfigBean) {
        this.parent = this$1;
        this.devConfigBean = devConfigBean;
    }

    @Override
    public void onSuccess(Object obj) {
        // the new name shows on the row of that device
        devConfigBean.setName(String.valueOf(obj));
        // The adapter is fetched when the result arrives, not when the rename started.
        DevConfigSuccessAdapter adapter = MultiEZConifgActivity.adapterOf(parent.activity);
        // indexOf goes by the bean's equals, so the row is found only if the list still holds this
        // bean or one equal to it.
        int index = adapter.getData().indexOf(devConfigBean);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        } else {
            // When the bean is no longer in the list, the whole list is redrawn instead of one
            // row.
            adapter.notifyDataSetChanged();
        }
    }
}
