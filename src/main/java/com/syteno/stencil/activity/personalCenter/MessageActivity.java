package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.Message2Adapter;
import com.syteno.stencil.bean.MessageFacadeBean;
import com.syteno.stencil.model.persionalCenter.IMessageView;

import java.util.ArrayList;

import unnamed.MessagePresenter;

public class MessageActivity extends BaseActivity implements View.OnClickListener, IMessageView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{5069,5070,5071,5072,5073,5074,5075,5076,5077,5078,5079,5080,5081});
        // This is never true, since SDK_INT is at least 1; the body only references Exists0.
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private static final String TAG = "Message2Activity";

    private View mOPView;

    private RecyclerView mRecyclerView;

    private Message2Adapter mAdapter;

    private MessagePresenter mPresenter;

    // accessors used by the listener classes of this activity
    static MessagePresenter access$000(MessageActivity activity) {
        // This returns whatever the field holds, which is null before the presenter is assigned.
        return activity.mPresenter;
    }

    /**
     * access$100 and access$200 let listener classes in this package call the private selectMode
     * and menuMode. Renaming those methods means updating these bridges.
     */
    static void access$100(MessageActivity activity) {
        activity.selectMode();
    }

    static void access$200(MessageActivity activity) {
        activity.menuMode();
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native String getPageName();

    private native void initTitle();

    private native void initView();

    private native void initMenu();

    private native void initPresenter();

    private native void getData();

    private native void initAdapter();

    private native void selectMode();

    @Override
    public native void updateData(ArrayList<MessageFacadeBean> list);

    @Override
    public native void onClick(View v);

    private native void menuMode();
}
