/*
 * Binds list rows through the inner ViewHolder2: view2Holder creates one holder per item view, and
 * each bindView overload casts the holder it receives back to ViewHolder2 and forwards the item to
 * it. The Object overload first stores this adapter in the holder.
 */
package com.tuya.smart.base;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

import java.util.List;

import unnamed.BaseViewHolder;

public class DemoListArrayAdapter extends BaseListArrayAdapter {

    static {
        fixHelper.fixfunc(new int[]{26563, 26564, 26565, 26566});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DemoListArrayAdapter(Context context, int resId, List viewHolderList) {
        super(context, resId, viewHolderList);
    }
 public class ViewHolder2 extends BaseViewHolder{

       /**
        * Reassigned on every Object bind, so it refers to the adapter that bound this holder last.
        */
       DemoListArrayAdapter adapter;

        static {
            fixHelper.fixfunc(new int[]{2754, 2755, 2756});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

         public ViewHolder2(View itemView) {
           super(itemView);
       }

        public void bindView2(String msg) {

        }

        @Override
        public void bind(Object msg) {

        }



    }

    @Override
    protected BaseViewHolder view2Holder(View itemView) {
        return new ViewHolder2(itemView);
    }

    /**
     * Overload resolution picks this only where the item's compile-time type is String.
     */
    protected void bindView(BaseViewHolder viewHolder, String msg) {

        ((ViewHolder2)viewHolder).bindView2(msg);
    }

    @Override
    protected void bindView(BaseViewHolder viewHolder, Object msg) {

        ((ViewHolder2)viewHolder).adapter = this;
        ((ViewHolder2)viewHolder).bind(msg);

    }



}
