package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.AlarmDpBean;
import com.tuya.smart.widget.recyclerView.BaseArrayAdapter;
import com.tuya.smart.widget.recyclerView.OnItemClickListener;

import java.util.List;

/**
 * Recycler adapter over a raw List of AlarmDpBean: each row shows a data point and the value the
 * timer sets; a tap offers the dp's values to choose from. The layout id and data pass straight
 * to BaseArrayAdapter.
 */
public class AlarmDpListAdapter extends BaseArrayAdapter {

    /**
     * Made with the first row holder; every row shares it.
     */
    private OnItemClickListener mOnItemClickListener;

    static {
        fixHelper.fixfunc(new int[]{26258, 26259, 26260, 26261, 26262});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AlarmDpListAdapter(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlarmDpViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AlarmDpListViewHolder) holder, position);
    }

    public AlarmDpListViewHolder createAlarmDpViewHolder(ViewGroup parent, int viewType) {
        if (mOnItemClickListener == null) {
            mOnItemClickListener = new AlarmDpItemClickListener(this);
        }
        View view = mInflater.inflate(mResource, parent, false);
        AlarmDpListViewHolder holder = new AlarmDpListViewHolder(view, mOnItemClickListener);
        holder.setSettingTitle((TextView) view.findViewById(R.id.tv_alarm_dp_name));
        holder.setSettingContent((TextView) view.findViewById(R.id.tv_alarm_dp_value));
        view.setOnClickListener(holder);
        return holder;
    }

    /**
     * This overload is chosen by the holder's static type. A call made with a
     * RecyclerView.ViewHolder reference reaches the override above, not this one.
     */
    public void onBindViewHolder(AlarmDpListViewHolder holder, int position) {
        AlarmDpBean bean = (AlarmDpBean) getData().get(position);
        holder.getSettingTitle().setText(bean.getDpName());
        List<String> values = bean.getRangeValues();
        int selected = bean.getRealSelected();
        holder.getSettingContent().setText(values != null && selected >= 0 && selected < values.size()
                ? values.get(selected) : "");
    }
}
