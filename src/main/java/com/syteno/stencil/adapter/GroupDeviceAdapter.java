/*
 * Binds GroupDeviceBean items into rows for the BaseListArrayAdapter base class, showing each
 * device's name, its icon and whether it is checked for the group. view2Holder looks up the row's
 * three views once and stores them in a GroupDeviceViewHolder. bindView and the holder's bind both
 * cast the untyped item to GroupDeviceBean and hand it to bindDevice. The constructor passes the
 * layout id and the list straight to the base class.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.squareup.picasso.Picasso;
import com.tuya.smart.base.BaseListArrayAdapter;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

import unnamed.BaseViewHolder;

public class GroupDeviceAdapter extends BaseListArrayAdapter {
    private static final String TAG = "GroupDeviceAdapter";

    static {
        // Registers the hotfix-backed native methods of this class.
        fixHelper.fixfunc(new int[]{20164, 20165, 20166, 20167});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The layout given must contain the three ids view2Holder looks up, otherwise those holder
     * fields stay null and bindDevice throws on them.
     */
    public GroupDeviceAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    /**
     * Typed overload; the holder must be one made by view2Holder, since the cast fails for any
     * other BaseViewHolder.
     */
    protected void bindView(BaseViewHolder baseViewHolder, GroupDeviceBean groupDeviceBean) {
        ((GroupDeviceViewHolder) baseViewHolder).bindDevice(groupDeviceBean);
    }

    @Override
    protected void bindView(BaseViewHolder baseViewHolder, Object t) {
        // Every list item must be a GroupDeviceBean, otherwise this cast throws
        // ClassCastException.
        bindView(baseViewHolder, (GroupDeviceBean) t);
    }

    @Override
    protected BaseViewHolder view2Holder(View view) {
        GroupDeviceViewHolder holder = new GroupDeviceViewHolder(view);
        holder.statusIcon = (ImageView) view.findViewById(R.id.iv_group_device_check);
        holder.icon = (ImageView) view.findViewById(R.id.iv_group_device_icon);
        holder.nameText = (TextView) view.findViewById(R.id.tv_group_device_name);
        return holder;
    }


    public class GroupDeviceViewHolder extends BaseViewHolder {
        public ImageView statusIcon;
        public ImageView icon;
        public TextView nameText;

        static {
            // Registers the hotfix-backed native methods of this class.
            fixHelper.fixfunc(new int[]{6799, 6800, 6801});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public GroupDeviceViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Name, icon (when the device has one) and the check mark: filled when the device is in
         * the group, empty when not.
         */
        public void bindDevice(GroupDeviceBean device) {
            nameText.setText(device.getDeviceBean().getName());
            String iconUrl = device.getDeviceBean().getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // The primary_dark color fills the icon until the image arrives.
                Picasso.with(getContext()).load(iconUrl).placeholder(R.color.primary_dark).into(icon);
            } else {
                // Cancelling matters for a reused row: a load still pending for the device shown
                // before would otherwise finish and replace the plain color.
                Picasso.with(getContext()).cancelRequest(icon);
                icon.setImageResource(R.color.primary_dark);
            }
            // Both the image and the selected state follow isChecked, so a reused row never keeps
            // the previous device's mark.
            statusIcon.setImageResource(device.isChecked() ? R.drawable.group_device_checked
                    : R.drawable.group_device_unchecked);
            statusIcon.setSelected(device.isChecked());
        }

        @Override
        public void bind(Object item) {
            // The same cast rule as bindView applies: the item must be a GroupDeviceBean.
            bindDevice((GroupDeviceBean) item);
        }
    }
}
