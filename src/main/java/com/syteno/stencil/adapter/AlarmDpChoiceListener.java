/*
 * Single-choice dialog callbacks for one alarm data-point row. AlarmDpItemClickListener creates
 * one per tap with the row's bean; a pick stores the chosen index on that bean and redraws the
 * list through the shared adapter, and the other callback only dismisses the dialog.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.bean.AlarmDpBean;

class AlarmDpChoiceListener implements DialogUtil.SingleChoiceDialogInterface {

    AlarmDpItemClickListener itemListener;
    View view;
    AlarmDpBean bean;

    static {
        fixHelper.fixfunc(new int[]{20735, 20736, 20737});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmDpChoiceListener(AlarmDpItemClickListener itemListener, View view, AlarmDpBean bean) {
        this.itemListener = itemListener;
        this.view = view;
        this.bean = bean;
    }

    /**
     * The picked value becomes the dp's choice and its row shows it.
     */
    @Override
    public void a(DialogInterface dialogInterface, int i) {
        // The index is stored as given; AlarmDpListAdapter shows an empty value for an index
        // outside the bean's range list.
        bean.setRealSelected(i);
        itemListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void a(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
