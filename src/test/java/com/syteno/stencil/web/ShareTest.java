/*
 * Drives a page's share request through the share sheet. shareTo calls TYUIActionSheet.share
 * through a PageBridge and takes the latest dialog as the sheet. It clicks the entry with the
 * exact label and returns the page's answer for that call id. Social targets are recorded by
 * ShareService. Mail instead starts an ACTION_SENDTO intent from the browser. A declined share or
 * empty content comes back as a ret code.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.social.ShareService;

/**
 * A page shares through the share sheet to WeChat, QQ, Weibo and mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    /** Asks the page's share and taps the target on the sheet; returns the page's answer. */
    private static JSONObject shareTo(PageBridge page, String label, String content) {
        String id = page.call("TYUIActionSheet", "share", content);
        // The sheet must be the latest dialog, so the share call has to have shown it by now.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View target = findText(sheet.getWindow().getDecorView(), label);
        target.performClick();
        // Lets the share's result reach the page before its answer is read.
        Ui.idle();
        return page.answer(id);
    }

    private static View findText(View root, String text) {
        java.util.ArrayList<View> views = new java.util.ArrayList<>();
        // findViewsWithText matches any text containing the label, ignoring case, so each hit is
        // compared exactly below; 'Mail' would otherwise also match 'Email'.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (text.contentEquals(((android.widget.TextView) view).getText())) {
                return view;
            }
        }
        // No entry with exactly that text fails the test, naming the label.
        throw new AssertionError("no " + text);
    }

    @Test
    public void pageSharesToEachTarget() throws Exception {
        // ShareService's records are reached through static calls, so they are emptied first and
        // the size check counts only this test's shares.
        ShareService.clear();
        Application app = RuntimeEnvironment.getApplication();
        String help = StandIns.cloud().web().pageUrl("help.html");
        BrowserActivity browser = (BrowserActivity) FromTheStart.openNotice("syteNo://browser?url=" + java.net.URLEncoder.encode(help, "UTF-8"));
        PageBridge page = new PageBridge(HybridBrowserTest.webViewOf(browser));
        String content = "{\"title\":\"Stencil help\",\"text\":\"How to add a device\",\"url\":\"" + help
                + "\",\"mailTo\":[\"friend@example.com\"]}";

        assertEquals("wechat", shareTo(page, "WeChat", content).getString("platform"));
        assertEquals("qq", shareTo(page, "QQ", content).getString("platform"));
        assertEquals("weibo", shareTo(page, "Weibo", content).getString("platform"));
        List<ShareService.Shared> shared = ShareService.shared();
        // One record per share, in tap order, each with the same content. Checking the url of the
        // first, the title of the second and the text of the third therefore covers all three
        // fields.
        assertEquals(3, shared.size());
        assertEquals(help, shared.get(0).url);
        assertEquals("Stencil help", shared.get(1).title);
        assertEquals("How to add a device", shared.get(2).text);

        assertEquals("mail", shareTo(page, "Mail", content).getString("platform"));
        // Mail's addresses come from the content's mailTo list and its subject from its title.
        Intent mail = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("friend@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Stencil help", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // the user declines on QQ: the page learns the share was closed
        ShareService.declineNext("qq");
        assertEquals("TY_CLOSED", shareTo(page, "QQ", content).getString("ret"));
        // nothing to share at all
        assertEquals("TY_PARAM_ERR", page.ask("TYUIActionSheet", "share", "{}").getString("ret"));
    }
}
