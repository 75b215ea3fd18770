/*
 * Lists the user's messages in a RecyclerView and switches between a normal mode and a select
 * mode, in which messages can be ticked and deleted together. A MessagePresenter loads and deletes
 * messages and feeds results back through updateData. The adapter, a bottom delete bar and the
 * toolbar menu change together in selectMode and menuMode. Listener classes in this package reach
 * the presenter and both modes through static bridges, because those members are private. onCreate
 * must find the views before initMenu, because menuMode already touches the delete bar.
 */
package com.syteno.stencil.activity.personalCenter;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.Message2Adapter;
import com.syteno.stencil.bean.MessageFacadeBean;
import com.syteno.stencil.model.persionalCenter.IMessageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessagePresenter;

public class MessageActivity extends BaseActivity implements View.OnClickListener, IMessageView {

    // the native method bodies are registered at runtime by the hotfix loader
    static{fixHelper.fixfunc(new int[]{5069,5070,5071,5072,5073,5074,5075,5076,5077,5078,5079,5080,5081});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * getPageName returns this string, which differs from the class name.
     */
    private static final String TAG = "Message2Activity";

    private View mOPView;

    private RecyclerView mRecyclerView;

    private Message2Adapter mAdapter;

    private MessagePresenter mPresenter;

    // accessors used by the listener classes of this activity
    static MessagePresenter presenterOf(MessageActivity activity) {
        return activity.mPresenter;
    }

    /**
     * enterSelectMode and enterMenuMode let listener classes in this package call the private
     * selectMode and menuMode. Renaming those methods means updating these bridges.
     */
    static void enterSelectMode(MessageActivity activity) {
        activity.selectMode();
    }

    static void enterMenuMode(MessageActivity activity) {
        activity.menuMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initTitle();
        initView();
        // menuMode needs mOPView from initView. The adapter does not exist yet at this point, so
        // the null check in menuMode skips closeSelectMode on this first call.
        initMenu();
        initPresenter();
        initAdapter();
        getData();
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void initTitle() {
        setTitle(R.string.message_center);
        // Not the action bar, which would take over the toolbar's menu.
        setDisplayHomeAsUpEnabled(v -> onBackPressed());
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MessageItemDecoration(this));
        mOPView = findViewById(R.id.ll_message_op);
        findViewById(R.id.btn_message_delete).setOnClickListener(this);
    }

    private void initMenu() {
        menuMode();
    }

    private void initPresenter() {
        mPresenter = new MessagePresenter(this, this);
    }

    private void getData() {
        mPresenter.loadMessages();
    }

    private void initAdapter() {
        mAdapter = new Message2Adapter(this);
        mAdapter.setmOnItemGoNextClickListener(new MessageOpenActionListener(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Messages can be ticked; the delete bar and a cancel item show.
     */
    private void selectMode() {
        // The adapter is null only before initAdapter; the delete bar and menu still switch.
        if (mAdapter != null) {
            mAdapter.openSelectMode();
        }
        mOPView.setVisibility(View.VISIBLE);
        if (mToolBar != null) {
            // The menu is cleared before setMenu inflates, so items from the previous mode do not
            // stay next to the new ones.
            mToolBar.getMenu().clear();
        }
        setMenu(R.menu.menu_message_select, new MessageCancelMenuListener(this));
    }

    @Override
    public void updateData(ArrayList<MessageFacadeBean> list) {
        mAdapter.setData(list);
    }

    /**
     * The delete bar: deletes the ticked messages.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_message_delete) {
            List<String> ids = new ArrayList<>();
            // Walks the adapter's current list and collects the id of each ticked message. With 5
            // messages of which 2 are ticked, ids holds those 2 ids in list order.
            for (MessageFacadeBean bean : mAdapter.getData()) {
                if (bean.isSelected()) {
                    ids.add(bean.getId());
                }
            }
            // With nothing ticked, the screen stays in select mode and only a toast appears.
            if (ids.isEmpty()) {
                showToast(R.string.message_none_selected);
                return;
            }
            mPresenter.deleteMessages(ids);
            // Select mode is left right after the delete request, without waiting for the
            // presenter's result.
            menuMode();
        }
    }

    /**
     * The normal list, with the edit item.
     */
    private void menuMode() {
        if (mAdapter != null) {
            mAdapter.closeSelectMode();
        }
        mOPView.setVisibility(View.GONE);
        if (mToolBar != null) {
            mToolBar.getMenu().clear();
        }
        setMenu(R.menu.menu_message, new MessageEditMenuListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
