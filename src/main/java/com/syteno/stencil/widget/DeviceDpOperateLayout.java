/*
 * A vertical, horizontally centred tile that shows an icon above a text, with a mask view that can
 * be shown over it. All three constructors call init, so the icon, text and mask references are
 * set before any setter can run. The mask is toggled between VISIBLE and GONE. The two-argument
 * showMask sets the mask's background before showing or hiding it.
 */
package com.syteno.stencil.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.R;

public class DeviceDpOperateLayout extends LinearLayout {

    private ImageView iv;
    private TextView tv;
    private View mVMask;

    // Registers the hot-patched native method bodies.
    static {
        // Runs once when the class is first initialized, before any constructor reaches init
        // below.
        fixHelper.fixfunc(new int[]{11194, 11195, 11196, 11197, 11198, 11199, 11200, 11201, 11202});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public DeviceDpOperateLayout(Context context) {
        super(context);
        // Each constructor ends in init so that every way of building the view, from code or from
        // XML, inflates the same children.
        init(context);
    }

    public DeviceDpOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeviceDpOperateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The dp's icon over its text, with a mask over the icon for a dp that can't be used now.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // attachToRoot is true, so the inflated children are added to this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_device_dp_operate, this, true);
        iv = (ImageView) findViewById(R.id.iv_dp_icon);
        tv = (TextView) findViewById(R.id.tv_dp_text);
        mVMask = findViewById(R.id.v_dp_mask);
    }

    public void setDpIcon(int iconresId) {
        iv.setImageResource(iconresId);
    }

    public void setDpText(String text) {
        tv.setText(text);
    }

    /**
     * 显示遮罩
     */
    public void showMask(boolean showMask) {
        // GONE takes the mask out of layout as well as drawing; VISIBLE brings it back.
        mVMask.setVisibility(showMask ? View.VISIBLE : View.GONE);
    }

    public void setMaskBgResId(int resid) {
        mVMask.setBackgroundResource(resid);
    }

    /**
     * 显示遮罩
     */
    public void showMask(boolean showMask, int resid) {
        // The background is applied first, so a mask shown by the next call already has the new
        // resource.
        setMaskBgResId(resid);
        showMask(showMask);
    }
}
