package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.tuya.smart.sdk.bean.DevShareUserBean;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.DevShareEditAdapter;
import com.syteno.stencil.view.shared.IDevShareEditView;

import java.util.List;

import unnamed.DevShareMemberPresenter;

/**
 * Edit screen for a share list. It is its own click listener, and as the IDevShareEditView it gets
 * new share data through updateShareList.
 */
public class DevShareEditActivity extends BaseActivity implements
        View.OnClickListener, IDevShareEditView {

    /**
     * The values of these extra keys are what callers put in the Intent, so changing any string
     * breaks every caller that passes it.
     */
    public static final String INTENT_DEVID = "intent_devid";

    public static final String INTENT_DEVIDS = "intent_devids";

    public static final String INTENT_GROUPID = "intent_groupid";

    /**
     * Extra key for the screen mode. INTENT_MODE_GROUP and INTENT_MODE_DEV are the two values
     * defined for it.
     */
    public static final String INTENT_MODE = "intent_mode";

    public static final String INTENT_MODE_GROUP = "group";

    public static final String INTENT_MODE_DEV = "dev";
    /**
     * The tag reads "AddShareActivity", not this class name, so log filters must use that string.
     */
    private static final String TAG = "AddShareActivity";
    private RecyclerView mRecyclerView;
    private View mAddShare;

    private DevShareEditAdapter mAdapter;

    private View mBackgroundTip;

    private View mViewTip;

    /**
     * Protected so that subclasses such as GroupShareEditActivity can set it up in their own
     * initPresenter override.
     */
    protected DevShareMemberPresenter mPresenter;

    private Drawable mDivider;

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{7233, 7234, 7235, 7236, 7237, 7238, 7239, 7240, 7241, 7242, 7243, 7244, 7245, 7246});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native void onClick(View v);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    protected native String getPageName();

    private native void initTitle();

    private native void initView();

    private native void initData();

    private native void showListView();

    private native void showEmptyView();

    private native void initOnClick();

    protected native void initPresenter();

    private native void initAdapter();

    @Override
    public native void updateShareList(List<DevShareUserBean> mShareList);

    /**
     * DiffUtil callback that compares an old and a new share list by position, so the adapter
     * updates only the rows that changed.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<DevShareUserBean> mOldDatas;
        private List<DevShareUserBean> mNewDatas;

        static {
            // Native method bodies are bound by id.
            fixHelper.fixfunc(new int[]{3108, 3109, 3110, 3111, 3112});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Both lists are kept by reference, not copied. Neither may change while a diff runs over
         * them.
         */
        public DiffCallback(List<DevShareUserBean> oldDatas,
                            List<DevShareUserBean> newDatas) {
            this.mOldDatas = oldDatas;
            this.mNewDatas = newDatas;

        }

        @Override
        public native int getOldListSize();

        @Override
        public native int getNewListSize();

        @Override
        public native boolean areItemsTheSame(int oldItemPosition,
                                              int newItemPosition);

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame has already matched.
         */
        @Override
        public native boolean areContentsTheSame(int oldItemPosition,
                                                 int newItemPosition);

    }
}
