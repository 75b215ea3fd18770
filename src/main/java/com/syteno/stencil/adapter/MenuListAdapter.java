package com.syteno.stencil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * List adapter over menu rows ({@link MenuBean}): each row shows its title and, below it, its
 * subtitle; a divider row shows neither.
 */
public class MenuListAdapter extends BaseAdapter {

    private ArrayList<MenuBean> mDatas = new ArrayList<>();

    public MenuListAdapter() {
    }

    /**
     * Replaces the rows; null empties the list. Callers refresh the view with notifyDataSetChanged.
     */
    public void setDatas(ArrayList<MenuBean> datas) {
        mDatas = datas == null ? new ArrayList<MenuBean>() : datas;
    }

    public ArrayList<MenuBean> getDatas() {
        return mDatas;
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
    public boolean isEnabled(int position) {
        MenuBean bean = mDatas.get(position);
        return bean != null && !bean.isDivider();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView titleView = (TextView) view.findViewById(android.R.id.text1);
        TextView subTitleView = (TextView) view.findViewById(android.R.id.text2);
        MenuBean bean = mDatas.get(position);
        if (bean == null || bean.isDivider()) {
            titleView.setText(null);
            subTitleView.setText(null);
            subTitleView.setVisibility(View.GONE);
            return view;
        }
        titleView.setText(bean.getTitle());
        CharSequence subTitle = bean.getSubTitle();
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
