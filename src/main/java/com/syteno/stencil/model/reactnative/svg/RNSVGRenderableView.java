/*
 * ViewGroup declares onLayout abstract, so this concrete subclass supplies an empty one that
 * positions no children of its own.
 */
package com.syteno.stencil.model.reactnative.svg;

import android.content.Context;
import android.view.ViewGroup;

public class RNSVGRenderableView extends ViewGroup {
    public RNSVGRenderableView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //此类为了重写onLayout的方法而存在
    }
}
