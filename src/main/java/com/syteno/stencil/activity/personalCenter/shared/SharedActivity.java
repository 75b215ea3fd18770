package com.syteno.stencil.activity.personalCenter.shared;

import android.os.Bundle;

import com.syteno.stencil.activity.base.BaseActivity;

import unnamed.SentSharePresenter;
import unnamed.SharedReceivedPresenter;

/**
 * The friends screen (route "friend"): two tabs, the users this user shares with (tab 0, driven by
 * SentSharePresenter) and the users who share with this user (tab 1, SharedReceivedPresenter).
 * The "current_tab" extra picks the tab shown first.
 */
public class SharedActivity extends BaseActivity {

    private static final String TAG = "SharedActivity";

    public static final String EXTRA_CURRENT_TAB = "current_tab";
    public static final int TAB_SENT = 0;
    public static final int TAB_RECEIVED = 1;

    protected SentSharePresenter mSentPresenter;
    protected SharedReceivedPresenter mReceivedPresenter;

    protected int mCurrentTab = TAB_SENT;

    /**
     * Builds both tab lists (each with its view for its presenter), reads the first tab from the
     * intent and loads both lists.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSentPresenter != null) {
            mSentPresenter.onDestroy();
        }
        if (mReceivedPresenter != null) {
            mReceivedPresenter.onDestroy();
        }
    }
}
