/*
 * Extends the hybrid web view with one CallBackContext built from the view alone, unlike the
 * per-call contexts TuyaWebView.invoke builds with a callback id.
 */
package com.syteno.stencil.component.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.syteno.stencil.component.webview.webview.TuyaWebView;

import unnamed.CallBackContext;

/**
 * The web view of the browser and device pages. Besides the plugin calls it keeps one
 * CallBackContext of its own, through which native code sends events to the page without a
 * pending JS call.
 */
public class BrowserHybridWebView extends TuyaWebView {

    private CallBackContext callBackContext;

    public BrowserHybridWebView(Context context) {
        super(context);
        // Assigned only after the superclass constructor has run its init; each constructor
        // repeats it because none delegates to another.
        callBackContext = new CallBackContext(this);
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        callBackContext = new CallBackContext(this);
    }

    public BrowserHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        callBackContext = new CallBackContext(this);
    }

    public CallBackContext getCallBackContext() {
        return callBackContext;
    }
}
