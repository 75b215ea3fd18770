package com.syteno.stencil.activity.personalCenter.shared;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.ShareDevsAdapter;
import com.syteno.stencil.bean.share.ShareDevsFacadeBean;
import com.syteno.stencil.view.shared.ISelectShareDevsView;

import java.util.List;

import unnamed.SelectShareDevsPresenter;

/**
 * Device selection screen. It is its own click listener, and as ISelectShareDevsView it gets list
 * updates and the share-new flag.
 */
public class SelectShareDevsActivity extends BaseActivity implements View.OnClickListener, ISelectShareDevsView {

    private static final String TAG = "SelectShareDevsActivity";

    private RecyclerView mRecyclerView;
    private View mAddShare;
    private TextView mShareView;

    private ImageView mShareIconView;

    private View mShareTextView;

    private ShareDevsAdapter mAdapter;

    private View mBackGroundView;

    private boolean mShareFuture;

    /**
     * Protected, together with initPresenter, so that subclasses can change how the presenter is
     * built.
     */
    protected SelectShareDevsPresenter mPresenter;

    protected View mShareNewUserView;

    private View mMG60;

    static {
        // Native method bodies are bound by id.
        fixHelper.fixfunc(new int[]{7572, 7573, 7574, 7575, 7576, 7577, 7578, 7579, 7580, 7581, 7582, 7583, 7584, 7585,
                7586, 7587, 7588, 7589});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    protected native void initView();

    private native void initData();

    private native void initMenu();

    private native void initAdapter();

    @Override
    protected native String getPageName();

    protected native void initPresenter();

    @Override
    public native void onClick(View v);

    protected native void showView();

    private native void showAddShareView();

    private native void hideAddShareView();

    private native void showBackGroundView();

    private native void hideBackGroundView();

    /**
     * The no-argument overload and the list overload are separate interface methods. New data
     * arrives only through the list version.
     */
    @Override
    public native void updateShareDevsList();



    @Override
    public native void updateShareDevsList(List<ShareDevsFacadeBean> data);

    protected native void backgroundView(int alpha);
    
    /**
     * Receives the share-new state through the view interface, separately from the device list
     * updates.
     */
    @Override
    public native void setShareNew(boolean isShareNew);

    /**
     * DiffUtil callback over facade beans, compared by position.
     */
    public static class DiffCallback extends DiffUtil.Callback {
        private List<ShareDevsFacadeBean> mOldDatas, mNewDatas;

        static {
            // Native method bodies are bound by id.
            fixHelper.fixfunc(new int[]{7871, 7872, 7873, 7874, 7875});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Both lists are kept by reference, not copied, so neither may change while the diff is
         * computed.
         */
        public DiffCallback(List<ShareDevsFacadeBean> oldDatas,
                            List<ShareDevsFacadeBean> newDatas) {
            mOldDatas = oldDatas;
            mNewDatas = newDatas;
        }

        @Override
        public native int getOldListSize();

        @Override
        public native int getNewListSize();

        @Override
        public native boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame has already matched.
         */
        @Override
        public native boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }
    
}
