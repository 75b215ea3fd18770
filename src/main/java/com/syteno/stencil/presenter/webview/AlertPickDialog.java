/*
 * Shows a bottom-anchored, full-width pick dialog whose number picker lists an AlertPickBean's
 * range values, and reports the outcome through AlertPickCallBack. show builds and displays the
 * dialog, wires both buttons, fills the texts, then hands the picker to setupNumberPicker. The
 * picker's current value doubles as an index into that same range list when the user confirms.
 */
package com.syteno.stencil.presenter.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tuya.smart.widget.NumberPicker;
import com.syteno.stencil.bean.AlertPickBean;

import com.syteno.stencil.R;
import unnamed.StencilLog;

public class AlertPickDialog {

    public static void show(Activity activity, final AlertPickBean alertPickBean, final AlertPickCallBack alertPickCallBack){
        final AlertDialog alertDialog = new AlertDialog.Builder(activity,  R.style.dialog_alert).create();
        // Tapping outside closes the dialog without calling either callback, so onCancel fires
        // only from the cancel button.
        alertDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window is customized, and views are looked up only after
        // setContentView installs the layout, since findViewById searches that layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_action_item);
        //设置显示
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        //remove padding between windows and content view
        window.getDecorView().setPadding(0, 0, 0, 0);
        final NumberPicker npChoose = (NumberPicker) alertDialog.findViewById(R.id.np_choose);
        TextView tvSure = (TextView) alertDialog.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) alertDialog.findViewById(R.id.tv_cancel);
        TextView tvTitle = (TextView) alertDialog.findViewById(R.id.tv_title);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's value is used as a position in getRangeValues, e.g. with values
                // ["Low","Mid","High"] and the wheel on 2, onConfirm receives "High".
                alertPickCallBack.onConfirm(alertPickBean.getRangeValues().get(npChoose.getValue()));
                alertDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertPickCallBack.onCancel();
                alertDialog.dismiss();
            }
        });
        tvSure.setText(alertPickBean.getConfirmText());
        tvCancel.setText(alertPickBean.getCancelText());
        tvTitle.setText(alertPickBean.getTitle());
        setupNumberPicker(npChoose, alertPickBean);
    }

    private static void setupNumberPicker(NumberPicker npChoose, AlertPickBean alertPickBean) {
        // Copies the range list into an array of exactly its size, which the picker shows in list
        // order.
        String[] values = new String[alertPickBean.getRangeValues().size()];
        String[] newValues = alertPickBean.getRangeValues().toArray(values);
        npChoose.setDisplayedValues(newValues);
        // Positions run from 0 to size minus one, e.g. three values give a max value of 2,
        // matching the list indexes used on confirm.
        npChoose.setMaxValue(newValues.length - 1);
        // getSelected is treated as a position in the same list as the displayed values.
        npChoose.setValue(alertPickBean.getSelected());
        // isLoop decides whether scrolling past the last value wraps around to the first.
        npChoose.setWrapSelectorWheel(alertPickBean.isLoop());
        StencilLog.info("ChooseDialog",npChoose.getId());
    }

    public interface AlertPickCallBack{
        void onCancel();

        void onConfirm(String value);
    }
}
