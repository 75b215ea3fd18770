/*
 * Acts as a page's script in tests. It invokes the bridge object that the web view registers under
 * TuyaWebView.BRIDGE_NAME by reflection and tags each call with a fresh callback id. It then
 * parses only the last script the app evaluated on the view, so an answer must be read before
 * anything else runs script there.
 */
package com.syteno.stencil.web;

import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.support.Ui;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the page's script, which the web view can't run here: calls the bridge object the page
 * sees (TuyaJSBridge.call) as the page's script does, and reads the answer the app hands back to
 * window.TuyaWebView.callback / fireEvent.
 */
final class PageBridge {

    /**
     * Matches only a callback at the very end of the script. Group 1 is the id and group 2 the
     * escaped JSON payload, which is greedy so it may contain quotes. Group 3, the success flag,
     * is not read.
     */
    private static final Pattern CALLBACK = Pattern.compile(
            "window\\.TuyaWebView\\.callback\\('([^']*)', '(.*)', (true|false)\\);$");
    private static final Pattern EVENT = Pattern.compile(
            "window\\.TuyaWebView\\.fireEvent\\('([^']*)', '(.*)', null\\);$");

    private final TuyaWebView webView;
    private final Object bridge;
    /**
     * Per-instance counter, so one bridge's ids run cb1, cb2, cb3.
     */
    private int next;

    PageBridge(TuyaWebView webView) {
        this.webView = webView;
        this.bridge = shadowOf(webView).getJavascriptInterface(TuyaWebView.BRIDGE_NAME);
    }

    /** Makes one call and returns the callback id it used. */
    String call(String namespace, String action, String params) {
        String id = "cb" + (++next);
        try {
            Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class, String.class);
            // Allows the reflective call even when the bridge's class is not public.
            call.setAccessible(true);
            call.invoke(bridge, namespace, action, params, id);
        } catch (ReflectiveOperationException e) {
            // Turns any reflection failure into a test failure, so callers need no checked
            // exception.
            throw new AssertionError(e);
        }
        Ui.idle();
        return id;
    }

    /** The last answer the page got for the call, or null when the last script was no answer to it. */
    JSONObject answer(String id) {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        Matcher m = js == null ? null : CALLBACK.matcher(js);
        // Gives null when nothing was evaluated, when the last script is no callback, or when it
        // answered another id.
        if (m == null || !m.find() || !m.group(1).equals(id)) {
            return null;
        }
        return JSONObject.parseObject(unescape(m.group(2)));
    }

    /** Makes one call and returns its answer. */
    JSONObject ask(String namespace, String action, String params) {
        return answer(call(namespace, action, params));
    }

    /** The name of the last event fired to the page, or null. */
    String lastEvent() {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        Matcher m = js == null ? null : EVENT.matcher(js);
        return m != null && m.find() ? m.group(1) : null;
    }

    private static String unescape(String js) {
        // Undoes the payload's escaping: it\'s becomes it's and a\\b becomes a\b.
        return js.replace("\\'", "'").replace("\\\\", "\\");
    }
}
