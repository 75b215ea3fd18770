/*
 * Shows BleDeviceInfo items as rows with a name and an add button. updateData takes a copy of the
 * given list, so later changes to the caller's list do not reach the adapter until the next call.
 * Each bound add button carries its device as a tag and shares one DeviceClickListener, which
 * looks up the current OnDeviceItemClick at tap time, so the callback can be set or replaced after
 * rows are bound.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.text.TextUtils;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BleDeviceInfo;

/**
 * RecyclerView adapter over BleDeviceInfo items, with a callback that receives the chosen device.
 */
public class BLEDeviceAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<BleDeviceInfo> mData;
    private View.OnClickListener mOnClickListener;
    /**
     * May stay null; DeviceClickListener then ignores taps.
     */
    private BLEDeviceAdapter.OnDeviceItemClick mOnDeviceItemClick;

    static {
        fixHelper.fixfunc(new int[]{18036, 18037, 18038, 18039, 18040, 18041, 18042, 18043});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The context is not stored: rows are inflated from it, and a tap on a row's add button goes to
     * the listener set with setOnDeviceItemClick.
     */
    public BLEDeviceAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        // One listener instance serves every row; the device comes from the tapped view's tag.
        mOnClickListener = new DeviceClickListener(this);
    }

    /**
     * Accessor for DeviceClickListener.
     */
    static OnDeviceItemClick deviceItemClickOf(BLEDeviceAdapter adapter) {
        // Read at each tap rather than captured, so setOnDeviceItemClick also takes effect for
        // rows already on screen.
        return adapter.mOnDeviceItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((DeviceViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // mData is never null: both the constructor and updateData assign a list.
        return mData.size();
    }

    public void setOnDeviceItemClick(BLEDeviceAdapter.OnDeviceItemClick onDeviceItemClick) {
        mOnDeviceItemClick = onDeviceItemClick;
    }

    public void updateData(List<BleDeviceInfo> data) {
        // A null argument clears the rows; otherwise a copy is taken so the caller's list can
        // change without making the count stale.
        mData = data == null ? new ArrayList<BleDeviceInfo>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public DeviceViewHolder createDeviceViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(mLayoutInflater.inflate(R.layout.item_ble_device, parent, false));
    }

    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // position indexes the copied list, e.g. position 0 after updateData([a, b]) binds a.
        holder.update(mData.get(position));
    }

    /**
     * The callback receives the BleDeviceInfo itself rather than its position.
     */
    public interface OnDeviceItemClick {
        void onDeviceItemClick(BleDeviceInfo item);
    }

    /**
     * An inner class, not static, because update reads the outer adapter's shared click listener.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAdd;

        static {
            fixHelper.fixfunc(new int[]{10187, 10188});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_ble_device_name);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_ble_device_add);
        }

        public void update(BleDeviceInfo item) {
            // the product name the cloud gave, else the name the device advertises, else its uuid
            String name = item.getConfig() != null ? item.getConfig().getName() : null;
            // Example: a config with an empty name and a beacon named "Lamp" shows "Lamp"; with no
            // usable beacon name either, the uuid is shown.
            if (TextUtils.isEmpty(name) && item.getBeacon() != null) {
                name = item.getBeacon().getBluetoothName();
            }
            if (TextUtils.isEmpty(name)) {
                name = item.getUuid();
            }
            tvTitle.setText(name);
            // The tag is reset on every bind, so a recycled row hands over the device it now
            // shows, not the one it showed before.
            tvAdd.setTag(item);
            tvAdd.setOnClickListener(mOnClickListener);
        }
    }
}
