/*
 * Row tap handler shared by every row of one AlarmDpListAdapter: it finds the tapped bean, opens a
 * single-choice dialog of its range values, and hands the result to an AlarmDpChoiceListener.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;

class AlarmDpItemClickListener implements OnItemClickListener {

    AlarmDpListAdapter adapter;

    static {
        fixHelper.fixfunc(new int[]{23756, 23757});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AlarmDpItemClickListener(AlarmDpListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Offers the dp's values, the one chosen now ticked.
     */
    @Override
    public void onItemClick(View v, int p) {
        // p is the holder's adapter position, an index into the same list the adapter binds rows
        // from.
        AlarmDpBean bean = (AlarmDpBean) adapter.getData().get(p);
        // toArray with an empty array returns a new array sized to the list, e.g. three range
        // values give a length-3 array.
        String[] items = bean.getRangeValues().toArray(new String[0]);
        // The bean's current choice is passed as the index ticked when the dialog opens.
        DialogUtil.a(v.getContext(), bean.getDpName(), items, bean.getRealSelected(),
                new AlarmDpChoiceListener(this, v, bean));
    }
}
