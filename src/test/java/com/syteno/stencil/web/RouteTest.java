package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

/**
 * Route links a page opens (syteNo://page?..., action://...) open the app's screens; an
 * unknown route is left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    @Test
    public void routeLinksOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String help = StandIns.cloud().web().pageUrl("help.html");
        BrowserActivity browser = (BrowserActivity) FromTheStart.openNotice("syteNo://browser?url=" + URLEncoder.encode(help, "UTF-8"));
        TuyaWebView web = HybridBrowserTest.webViewOf(browser);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // another page, in a new browser screen
        String privacy = StandIns.cloud().web().pageUrl("privacy.html");
        assertTrue(client.shouldOverrideUrlLoading(web, "syteNo://browser?url=" + URLEncoder.encode(privacy, "UTF-8")));
        Intent opened = shadowOf(browser).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(privacy, opened.getStringExtra("Uri"));
        BrowserActivity second = Ui.launch(opened);
        assertEquals(privacy, shadowOf(HybridBrowserTest.webViewOf(second)).getLastLoadedUrl());

        // an app screen, with its tab
        assertTrue(client.shouldOverrideUrlLoading(web, "syteNo://smartScene"));
        opened = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.syteno.stencil.activity.home.HomeGroupActivity", opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("TAB_FRGMENT"));
        // the same with a bare flag, or nothing, after its "?"
        assertTrue(client.shouldOverrideUrlLoading(web, "syteNo://smartScene?fromPush"));
        assertEquals("3", shadowOf(browser).getNextStartedActivity().getStringExtra("TAB_FRGMENT"));
        assertTrue(client.shouldOverrideUrlLoading(web, "syteNo://devList?"));
        assertEquals("0", shadowOf(browser).getNextStartedActivity().getStringExtra("TAB_FRGMENT"));

        // a system screen by its action
        assertTrue(client.shouldOverrideUrlLoading(web, "action://android.settings.WIFI_SETTINGS"));
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(browser).getNextStartedActivity().getAction());

        // a panel of a device the phone doesn't have: a tip, nothing opens
        assertFalse(client.shouldOverrideUrlLoading(web, "syteNo://panel?devId=nope"));
        assertEquals(app.getString(com.syteno.stencil.R.string.ty_share_add_remove), ShadowToast.getTextOfLatestToast());

        // an unknown page and a plain link: left to the web view
        assertFalse(client.shouldOverrideUrlLoading(web, "syteNo://nowhere?x=1"));
        assertFalse(client.shouldOverrideUrlLoading(web, "syteNo://nowhere?q=\"lamp"));
        assertFalse(client.shouldOverrideUrlLoading(web, privacy));
        assertNull(shadowOf(browser).getNextStartedActivity());

        // a panel link without a device or group: the page is left
        assertTrue(client.shouldOverrideUrlLoading(web, "syteNo://panel"));
        assertTrue(browser.isFinishing());
    }
}
