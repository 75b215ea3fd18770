package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.bean.DeviceOperateBean;
import com.syteno.stencil.bean.DpOperateBean;
import com.syteno.stencil.widget.DeviceDpOperateLayout;

import java.util.List;

/**
 * List adapter over mixed rows; mData is typed Object so one list can carry rows of different
 * kinds, each drawn by the holder of its view type.
 */
public class CommonDeviceAdapter extends BaseAdapter{

    /**
     * BaseAdapter requires every getItemViewType result to lie between 0 and getViewTypeCount()
     * minus one, so with VIEW_TYPE_COUNT at 2 only 0 and 1 are valid; a new type needs a higher
     * count.
     */
    protected static final int VIEW_TYPE_GW = 0;
    protected static final int VIEW_TYPE_GROUP = 1;
    protected static final int VIEW_TYPE_COUNT = 2;

    private View.OnClickListener mOnClickListener;

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Declared as Object so one list can hold both kinds of row the view types cover.
     */
    protected List<Object> mData;

    protected OnDpOperateClickListener mOnDpOperateClickListener;

    private List<DeviceOperateBean> mDeviceOperateBeanList;

    private static final int SCREEN_NARROW_LIMIT = 800;
    private int mDeviceNameMaxWidth;
    private int mScreenWidth;
    private boolean mIsScreenNarrow = false;

    static {
        // binds the native method bodies of this class
        fixHelper.fixfunc(new int[]{19371, 19372, 19373, 19374, 19375, 19376, 19377, 19378, 19379, 19380, 19381, 19382,
                19383});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public CommonDeviceAdapter(Context context, List<Object> data){
        
    }

    private native DeviceOperateBean getDeviceOperateBean(DeviceBean deviceBean, long groupId);

    /**
     * Row callbacks: onDpClick reports one data point control, onDeviceClick reports the row's
     * device.
     */
    public interface OnDpOperateClickListener {
        void onDpClick(DpOperateBean operateBean);
        void onDeviceClick(DeviceBean device);
    }

    public native void setData(List<Object> data);
    
    public native List<Object> getData();

    /**
     * Keyed by device id rather than position, so callers need not know where the device sits in
     * the list.
     */
    public native void updateDpStatus(String devId);
    
    public native void updateDeviceOnlineStatus(String devId,boolean isOnline);

    public native void setOnSwitchClickListener(OnDpOperateClickListener onDpOperateClickListener);

    @Override
    public native Object getItem(int position);

    @Override
    public native long getItemId(int position);

    /**
     * ListView reads this once when the adapter is attached, so the value must stay the same for
     * the adapter's lifetime.
     */
    @Override
    public native int getViewTypeCount();

    /**
     * Must return a value below getViewTypeCount(); ListView then hands getView only recycled rows
     * of that same type.
     */
    @Override
    public native int getItemViewType(int position);

    @Override
    public native int getCount();

    /**
     * convertView is null for a new row, or a recycled row of the same view type that must be
     * fully rebound.
     */
    @Override
    public native View getView(int position, View convertView, ViewGroup parent);

    /**
     * Holder for a group row; it maps a GroupBean onto the shared BaseViewHolder contract, and
     * getDevice has to supply a DeviceBean for the group.
     */
    public class GroupViewHolder  extends  BaseViewHolder<GroupBean> {
        CommonDeviceAdapter adapter;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{23656, 23657, 23658, 23659, 23660, 23661, 23662, 23663, 23664, 23665, 23666,
                    23667, 23668, 23669, 23670, 23671, 23672, 23673, 23674, 23675, 23676});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public GroupViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        native long getItemTime(GroupBean item);

        @Override
        native String getTitle(GroupBean item);

        @Override
        native DeviceBean getDevice(GroupBean item);

        @Override
        native boolean isOnline(GroupBean item);

        @Override
        native boolean isSwitchOn(GroupBean item);

        @Override
        native boolean isSelectable(GroupBean item);

        @Override
        native boolean isChecked(GroupBean item);

        @Override
        native String getStatusText(GroupBean item);

        @Override
        native String getSubtitle(GroupBean item);

        private native DeviceBean toDevice(GroupBean groupBean);

        /**
         * 获得分组的 icon 文字
         */
        native String getGroupIconText(GroupBean groupBean);
    }

    /**
     * Holder for a single device row; the item is already a DeviceBean, so getDevice receives the
     * device itself.
     */
    public class DeviceViewHolder extends  BaseViewHolder<DeviceBean> {
        CommonDeviceAdapter adapter;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{24966, 24967, 24968, 24969, 24970, 24971, 24972, 24973, 24974, 24975, 24976,
                    24977, 24978, 24979, 24980, 24981, 24982, 24983, 24984, 24985});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public DeviceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        native long getItemTime(DeviceBean item);

        @Override
        native String getTitle(DeviceBean item);

        @Override
        native DeviceBean getDevice(DeviceBean item);

        @Override
        native boolean isOnline(DeviceBean item);

        @Override
        native boolean isSwitchOn(DeviceBean item);

        @Override
        native boolean isSelectable(DeviceBean item);

        @Override
        native boolean isChecked(DeviceBean item);

        @Override
        native String getStatusText(DeviceBean item);

        @Override
        native String getSubtitle(DeviceBean item);

        /**
         * 获得设备的 icon 文字
         */
        native String getDeviceIconText(DeviceBean deviceBean);
    }
    
    /**
     * Shared row holder; subclasses supply title, subtitle, status, online and switch state for
     * one item type T, and bind draws the row from them.
     */
    abstract class BaseViewHolder<T>{

        
        protected View itemView;
        public TextView nameView;
        public ImageView nameIcon;
        private ImageView iconView;
        private TextView statusText;
        private ImageView switchIcon;
        private View footer;
        private ImageView arrowIcon;
        private View divider;
        private DeviceDpOperateLayout dpLayouts[];
        private View dpViews[];
        private View actionRow;
        int dpIds[];
        int dpWidths[];
        int columnCount;
        boolean expanded;
        int spacing;
        int maxColumns;
        int rowIndex;
        int dpCount;
        int dpIndexes[];
        CommonDeviceAdapter owner;

        static {
            // binds the native method bodies of this class
            fixHelper.fixfunc(new int[]{23510, 23511, 23512, 23513, 23514, 23515, 23516, 23517, 23518, 23519, 23520,
                    23521, 23522});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        public BaseViewHolder(View itemView) {
            
        }

        private native int buildDpLayouts(List<DpOperateBean> dpList);

        public native void bind(T item);

        abstract boolean isSwitchOn(T item);

        abstract boolean isSelectable(T item);

        abstract boolean isChecked(T item);

        abstract String getStatusText(T item);

        abstract String getTitle(T item);

        abstract DeviceBean getDevice(T item);

        abstract boolean isOnline(T item);

        abstract String getSubtitle(T item);

        abstract long getItemTime(T item);

        private native void refreshViews();

        private native void layoutItem(int width, int viewType);

        private native void updateDpLayout(int width, int remaining, boolean expandAllowed, int keepIcon);

        private native void bindDevice(DeviceOperateBean deviceOperateBean, DeviceBean deviceBean, boolean isShowIcon);

        private native void bindDpLayout(DeviceDpOperateLayout layout, int index, String dpId);

        private native void applyWidths(int[] widths);

        private native void applyLayout(int[] widths, int positionInItem, boolean activateFirstDp, boolean enabledState);

        private native void measureRows(int[] weights, int[] maxWidths);

        private native void showDpOperates(List<DpOperateBean> dpOperateBeen);

        private native void hideDpOperates(List<DpOperateBean> dpOperateBeen);
    }
}
