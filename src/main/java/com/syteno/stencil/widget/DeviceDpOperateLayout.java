package com.syteno.stencil.widget;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

public class DeviceDpOperateLayout extends LinearLayout {

    private ImageView iv;
    private TextView tv;
    private View mVMask;

    // Registers the hot-patched native method bodies.
    static {
        // Runs once when the class is first initialized, so registration is done before any
        // constructor can reach the native init below.
        fixHelper.fixfunc(new int[]{11194, 11195, 11196, 11197, 11198, 11199, 11200, 11201, 11202});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Every constructor ends in init(context), so instances built in code or inflated from XML get
     * the same setup.
     */
    public DeviceDpOperateLayout(Context context) {
        super(context);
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

    private native void init(Context context);

    public native void setDpIcon(int iconresId);

    public native void setDpText(String text);

    /**
     * 显示遮罩
     */
    public native void showMask(boolean showMask);
    public native void setMaskBgResId(int resid) ;
    /**
     * 显示遮罩
     */
    public native void showMask(boolean showMask,int resid);

}
