/*
 * onCreate wires the toolbar and both ListViews with their adapters, and creates one presenter per
 * list, each with an inner view object. It then shows the first tab and starts both loads under a
 * single progress dialog. Each presenter answers through its inner view, which fills the matching
 * adapter and marks that list as loaded before redrawing through showTab. showTab is the only
 * place that sets visibility, so the list-or-empty-tip choice always follows the current tab and
 * the loaded flags. onDestroy releases both presenters.
 */
package com.syteno.stencil.activity.personalCenter.shared;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.view.shared.ISharedReceivedView;
import com.syteno.stencil.view.shared.ISharedSentView;
import com.tuya.smart.android.user.bean.PersonBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressDialogUtil;
import unnamed.SentSharePresenter;
import unnamed.SharedReceivedPresenter;

/**
 * The friends screen (route "friend"): two tabs, the users this user shares with (tab 0, driven by
 * SentSharePresenter) and the users who share with this user (tab 1, SharedReceivedPresenter).
 * The "current_tab" extra picks the tab shown first.
 */
public class SharedActivity extends BaseActivity {

    private static final String TAG = "SharedActivity";

    /**
     * Read once in onCreate. Any value other than TAB_RECEIVED, and a missing extra, opens the
     * sent tab.
     */
    public static final String EXTRA_CURRENT_TAB = "current_tab";
    public static final int TAB_SENT = 0;
    public static final int TAB_RECEIVED = 1;

    protected SentSharePresenter mSentPresenter;
    protected SharedReceivedPresenter mReceivedPresenter;

    /**
     * Kept so that presenter callbacks can redraw without changing the tab the user is on.
     */
    protected int mCurrentTab = TAB_SENT;

    private TextView mSentTab;
    private TextView mReceivedTab;
    private ListView mSentList;
    private ListView mReceivedList;
    private View mSentEmpty;
    private View mReceivedEmpty;
    /**
     * Both adapters are built with the activity, before onCreate, so setAdapter and the view
     * callbacks never see a null adapter.
     */
    private final PersonAdapter mSentAdapter = new PersonAdapter();
    private final PersonAdapter mReceivedAdapter = new PersonAdapter();
    /**
     * Whether each list has had an answer yet; the empty tip shows only after one.
     */
    private boolean mSentLoaded;
    private boolean mReceivedLoaded;

    /**
     * Builds both tab lists (each with its view for its presenter), reads the first tab from the
     * intent and loads both lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);
        setTitle(R.string.menu_title_share);
        // The toolbar keeps its own menu (as the support action bar it would lose it).
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the add action is handled; other items return false and are not consumed.
        // mSentPresenter is assigned further down, but a menu click can come only after onCreate
        // returns, so it is set by then.
        setMenu(R.menu.menu_shared, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_share_add) {
                    mSentPresenter.openDeviceSelector();
                    return true;
                }
                return false;
            }
        });

        mSentTab = (TextView) findViewById(R.id.tv_tab_sent);
        mReceivedTab = (TextView) findViewById(R.id.tv_tab_received);
        mSentList = (ListView) findViewById(R.id.list_sent);
        mReceivedList = (ListView) findViewById(R.id.list_received);
        mSentEmpty = findViewById(R.id.tv_sent_empty);
        mReceivedEmpty = findViewById(R.id.tv_received_empty);
        // The adapters start empty, so each list shows no rows until its updateList call fills it.
        mSentList.setAdapter(mSentAdapter);
        mReceivedList.setAdapter(mReceivedAdapter);

        // Each inner view writes only to its own adapter and its own loaded flag, then redraws
        // through showTab.
        mSentPresenter = new SentSharePresenter(this, new SentView());
        mReceivedPresenter = new SharedReceivedPresenter(this, new ReceivedView());

        mSentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as the adapter index, which matches only while the
                // list has no header views. The position is also passed on to the editor.
                mSentPresenter.openShareEditor(mSentAdapter.getItem(position), position);
            }
        });
        mSentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mSentPresenter.confirmDelete(mSentAdapter.getItem(position));
                // Returning true consumes the long press, so the item-click listener does not also
                // fire for that press.
                return true;
            }
        });
        mReceivedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike on the sent list, the editor here gets only the person, not the position.
                mReceivedPresenter.openShareEditor(mReceivedAdapter.getItem(position));
            }
        });
        mReceivedList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mReceivedPresenter.confirmDelete(mReceivedAdapter.getItem(position));
                return true;
            }
        });
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than the received title counts as the sent tab.
                showTab(v == mReceivedTab ? TAB_RECEIVED : TAB_SENT);
            }
        };
        mSentTab.setOnClickListener(tabClick);
        mReceivedTab.setOnClickListener(tabClick);

        // An extra of 1 opens the received tab; 0, 5 or no extra opens the sent tab.
        showTab(getIntent().getIntExtra(EXTRA_CURRENT_TAB, TAB_SENT) == TAB_RECEIVED ? TAB_RECEIVED : TAB_SENT);
        // One dialog covers both loads. Either view's finishLoad dismisses it, so it can close
        // when the first of the two lists answers.
        ProgressDialogUtil.showProgressRes(this, R.string.loading);
        // Both lists load now, not only the visible one, and showTab never loads, so switching
        // tabs later only redraws.
        mSentPresenter.refreshList();
        mReceivedPresenter.refreshList();
    }

    /**
     * Shows one tab's list (or its empty tip) and marks its title.
     */
    private void showTab(int tab) {
        mCurrentTab = tab;
        int selected = getResources().getColor(R.color.share_tab_selected);
        int normal = getResources().getColor(R.color.share_tab_normal);
        mSentTab.setTextColor(tab == TAB_SENT ? selected : normal);
        mReceivedTab.setTextColor(tab == TAB_RECEIVED ? selected : normal);
        // With the sent tab chosen, an empty sent list shows its tip only after its first answer;
        // before that the empty list is shown, so no tip flashes while loading. The received views
        // stay hidden either way.
        showList(mSentList, mSentEmpty, tab == TAB_SENT, mSentLoaded && mSentAdapter.isEmpty());
        showList(mReceivedList, mReceivedEmpty, tab == TAB_RECEIVED, mReceivedLoaded && mReceivedAdapter.isEmpty());
    }

    /**
     * At most one of list and tip is visible, and both are hidden when the tab is not current.
     */
    private static void showList(ListView list, View empty, boolean current, boolean isEmpty) {
        list.setVisibility(current && !isEmpty ? View.VISIBLE : View.GONE);
        empty.setVisibility(current && isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before the presenters were built.
        if (mSentPresenter != null) {
            mSentPresenter.onDestroy();
        }
        if (mReceivedPresenter != null) {
            mReceivedPresenter.onDestroy();
        }
    }

    /**
     * The sent tab as the sent-shares presenter sees it.
     */
    private class SentView implements ISharedSentView {
        @Override
        public void reloadBaseView() {
            // Redraws from the current tab and adapter contents without touching the loaded flag.
            showTab(mCurrentTab);
        }

        @Override
        public void updateList(ArrayList<PersonBean> list) {
            // The flag is set before the redraw, so an empty answer shows the tip rather than a
            // blank list.
            mSentLoaded = true;
            mSentAdapter.setPersons(list);
            showTab(mCurrentTab);
        }

        @Override
        public void finishLoad() {
            // Dismisses the shared dialog even while the other list is still loading.
            ProgressDialogUtil.dismiss();
        }
    }

    /**
     * The received tab as the received-shares presenter sees it.
     */
    private class ReceivedView implements ISharedReceivedView {
        @Override
        public void reloadBaseView() {
            showTab(mCurrentTab);
        }

        @Override
        public void updateList(ArrayList<PersonBean> list) {
            // Same order as on the sent side: flag, then rows, then redraw.
            mReceivedLoaded = true;
            mReceivedAdapter.setPersons(list);
            showTab(mCurrentTab);
        }

        @Override
        public void finishLoad() {
            ProgressDialogUtil.dismiss();
        }
    }

    /**
     * Rows of one tab: the name this user gave the person (else the person's own nickname) over
     * the person's account.
     */
    private class PersonAdapter extends BaseAdapter {
        private final List<PersonBean> persons = new ArrayList<>();

        void setPersons(List<PersonBean> list) {
            // The rows are copied into this adapter's own list, so later changes to the caller's
            // list do not reach it; a null list just clears the rows.
            persons.clear();
            if (list != null) {
                persons.addAll(list);
            }
            // Makes the ListView re-read the count and rows; without it the list keeps showing the
            // old rows.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return persons.size();
        }

        @Override
        public PersonBean getItem(int position) {
            return persons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The person's id becomes the row id that the click listeners receive as their id
            // argument.
            return persons.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Reuses a recycled row when one is given; otherwise it inflates a new one with
            // attachToRoot false, because ListView adds the row itself.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_share_person, parent, false);
            PersonBean person = persons.get(position);
            // TextUtils.isEmpty treats null and "" alike, so a person with no name set shows
            // getMname, and a person with no mobile shows getUsername.
            String name = TextUtils.isEmpty(person.getName()) ? person.getMname() : person.getName();
            String account = TextUtils.isEmpty(person.getMobile()) ? person.getUsername() : person.getMobile();
            ((TextView) row.findViewById(R.id.tv_person_name)).setText(name);
            ((TextView) row.findViewById(R.id.tv_person_account)).setText(account);
            return row;
        }
    }
}
