package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;

import java.util.List;

import unnamed.BleDeviceInfo;

/**
 * RecyclerView adapter over BleDeviceInfo items, with a callback that receives the chosen device.
 */
public class BLEDeviceAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<BleDeviceInfo> mData;
    private View.OnClickListener mOnClickListener;
    private BLEDeviceAdapter.OnDeviceItemClick mOnDeviceItemClick;

    static {
        fixHelper.fixfunc(new int[]{18036, 18037, 18038, 18039, 18040, 18041, 18042, 18043});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The context is not stored, and every field stays null after construction.
     */
    public BLEDeviceAdapter(Context context) {
    }

    @Override
    public native RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public native void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public native int getItemCount();

    public native void setOnDeviceItemClick(BLEDeviceAdapter.OnDeviceItemClick onDeviceItemClick);

    public native void updateData(List<BleDeviceInfo> data);

    public native DeviceViewHolder createDeviceViewHolder(ViewGroup parent, int viewType);

    /**
     * This overload is chosen by the holder's static type. A call made with a
     * RecyclerView.ViewHolder reference reaches the override above.
     */
    public native void onBindViewHolder(DeviceViewHolder holder, int position);

    /**
     * The callback receives the BleDeviceInfo itself rather than its position.
     */
    public interface OnDeviceItemClick {
        void onDeviceItemClick(BleDeviceInfo item);
    }

    /**
     * This is an inner, non-static class, so each holder keeps an implicit reference to its
     * enclosing BLEDeviceAdapter and needs one to be created.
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
        }

        public native void update(BleDeviceInfo item);
    }
}
