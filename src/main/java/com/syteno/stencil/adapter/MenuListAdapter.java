/*
 * Backs a ListView of menu rows from a list of MenuBean. getItemViewType sorts each position into
 * an item or a divider, isEnabled lets only items be tapped, and getView fills a new or recycled
 * row from its bean. The switch settings from setSwitch are shared state read on every getView
 * call, so they take effect on rows bound after the call.
 */
package com.syteno.stencil.adapter;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.MenuBuilder;

/**
 * List adapter over menu rows ({@link MenuBean}): each row shows its icon (a name MenuBuilder
 * knows), its title, its subtitle below and a red dot when the row asks for one; a divider row
 * separates blocks. One row, named by its tag, may carry a switch.
 */
public class MenuListAdapter extends BaseAdapter {

    /**
     * View type numbers must stay within 0..getViewTypeCount()-1, since ListView uses them to
     * index its pools of recycled views.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DIVIDER = 1;

    /**
     * Never null: setDatas swaps null for an empty list, so getCount and getItem need no null
     * check.
     */
    private ArrayList<MenuBean> mDatas = new ArrayList<>();

    private String mSwitchTag;
    private boolean mSwitchChecked;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    public MenuListAdapter() {
    }

    /**
     * Replaces the rows; null empties the list. Callers refresh the view with notifyDataSetChanged.
     */
    public void setDatas(ArrayList<MenuBean> datas) {
        mDatas = datas == null ? new ArrayList<MenuBean>() : datas;
    }

    /**
     * Returns the live list rather than a copy; edits made through it show once
     * notifyDataSetChanged runs.
     */
    public ArrayList<MenuBean> getDatas() {
        return mDatas;
    }

    /**
     * The row whose tag is {@code tag} shows a switch in the given state; the listener hears the
     * user's changes only, not the state set here.
     */
    public void setSwitch(String tag, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        mSwitchTag = tag;
        mSwitchChecked = checked;
        mSwitchListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MenuBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        MenuBean bean = mDatas.get(position);
        // A null entry counts as a divider, so getView never reads fields of a null bean.
        return bean == null || bean.isDivider() ? TYPE_DIVIDER : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Divider rows are disabled, so ListView neither highlights them nor reports clicks on
        // them.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == TYPE_DIVIDER) {
            // A divider's convertView is reused as it is: ListView hands back only views of the
            // same type, and the divider layout has nothing to bind.
            return convertView != null ? convertView : inflater.inflate(R.layout.item_menu_divider, parent, false);
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_menu_list, parent, false);
        MenuBean bean = mDatas.get(position);

        ImageView iconView = (ImageView) view.findViewById(R.id.menu_icon);
        String icon = bean.getIcon();
        // The icon shows only when the name is non-empty and MenuBuilder has an id for it;
        // otherwise the view is set GONE, so a recycled row never shows another row's icon.
        if (!TextUtils.isEmpty(icon) && MenuBuilder.hasIconId(icon)) {
            iconView.setImageResource(MenuBuilder.getIconId(icon));
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.menu_title)).setText(bean.getTitle());
        TextView subTitleView = (TextView) view.findViewById(R.id.menu_subtitle);
        CharSequence subTitle = bean.getSubTitle();
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.menu_red_dot).setVisibility(bean.isNeedShowRedDot() ? View.VISIBLE : View.GONE);

        SwitchCompat switchView = (SwitchCompat) view.findViewById(R.id.menu_switch);
        // Detached first, so a recycled row or the state set here reports nothing.
        switchView.setOnCheckedChangeListener(null);
        // Only the row whose tag equals mSwitchTag gets the switch; while no tag is set (null),
        // every switch stays hidden.
        if (mSwitchTag != null && mSwitchTag.equals(bean.getTag())) {
            switchView.setVisibility(View.VISIBLE);
            switchView.setChecked(mSwitchChecked);
            switchView.setOnCheckedChangeListener(mSwitchListener);
        } else {
            switchView.setVisibility(View.GONE);
        }
        return view;
    }
}
