package com.syteno.stencil.activity.addDevice;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.DevConfigSuccessAdapter;
import com.syteno.stencil.bean.DevConfigFacadeBean;
import com.syteno.stencil.view.IMultiECBindView;

import java.util.List;

public class MultiEZConifgActivity extends DeviceBindActivity implements IMultiECBindView {

    private static final String TAG = "MultiEZConifgActivity";
    private RecyclerView mRecyclerView;
    private View mSuccessImageView;
    private TextView mNumTextView;
    private View mDevAddSuccessView;

    private DevConfigSuccessAdapter mAdapter;

    static {
        // It has 11 entries against 10 native methods. The nested DiffCallback registers its own
        // list.
        fixHelper.fixfunc(new int[] { 26949, 26950, 26951, 26952, 26953, 26954, 26955, 26956, 26957, 26958,
                26959 });
        // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level accessor for the private mAdapter. It returns null until the field is set.
     */
    static DevConfigSuccessAdapter access$000(MultiEZConifgActivity activity) {
        return activity.mAdapter;
    }

    public MultiEZConifgActivity() {
    }

    @Override
    protected native String getPageName();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void initPresenter();

    @Override
    protected native void initView();

    public native void initAdapter();

    @Override
    public native void showSuccessPage();

    @Override
    public native void onClickShare();

    @Override
    public native void onClickFinish();

    @Override
    protected native void onDestroy();

    @Override
    public native void updateDevList(List<DevConfigFacadeBean> devList);

    public static class DiffCallback extends DiffUtil.Callback {
        private List<DevConfigFacadeBean> mOldDatas, mNewDatas;

        static {
            fixHelper.fixfunc(new int[] { 20822, 20823, 20824, 20825, 20826 });
            // SDK_INT is never <= 0, so this only keeps a reference to Exists0.
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Stores the two lists as given, not copies, so neither list may change while DiffUtil
         * computes the diff.
         */
        public DiffCallback(List<DevConfigFacadeBean> oldDatas, List<DevConfigFacadeBean> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;
        }

        /**
         * Positions passed to the compare methods run from 0 to these sizes minus one.
         */
        @Override
        public native int getOldListSize();

        @Override
        public native int getNewListSize();

        @Override
        public native boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        /**
         * DiffUtil calls this only for pairs where areItemsTheSame returned true. Returning false
         * reports a change for that row.
         */
        @Override
        public native boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

}
