/*
 * Enforces single choice over an adapter's OperateBean rows. The tapped view's tag names the
 * chosen bean, and every bean's choose flag is reset to match it. The adapter then records the
 * choice and redraws, and the item listener is told last.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.OperateBean;

/**
 * The single click listener shared by every row of one adapter. It holds no row data of its own,
 * only the adapter.
 */
class OperateChooseClickListener implements View.OnClickListener {

        OperateAdapter adapter;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{4868, 4869});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        OperateChooseClickListener(OperateAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // Views tagged with anything else, or with nothing, are ignored.
            if (!(v.getTag() instanceof OperateBean)) {
                return;
            }
            OperateBean chosen = (OperateBean) v.getTag();
            // Only one row is chosen at a time.
            for (Object bean : OperateAdapter.dataListOf(adapter)) {
                ((OperateBean) bean).setChoose(bean == chosen);
            }
            // The chosen bean is stored and the redraw requested only after every flag is set, so
            // the listener and the redrawn rows both see the new choice.
            OperateAdapter.assignChosenBean(adapter, chosen);
            adapter.notifyDataSetChanged();
            OperateAdapter.OnItemClickListener listener = OperateAdapter.itemClickListenerOf(adapter);
            if (listener != null) {
                listener.onItemClick(chosen);
            }
        }
    }
