package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebResourceResponse;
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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.cloud.WebActions;
import unnamed.UrlCacheRegistry;
import unnamed.WebCacheManager;
import unnamed.WrapFileInfo;

/**
 * A page the cache rules cover is loaded from the network the first time and kept; the next
 * time it is answered from the cache (and refreshed behind), and a kept resource is answered
 * without asking the network at all.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCacheTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    /** The page opened again in the browser, as the route of its link opens it. */
    private static String load(String url, String resource) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        return load(Ui.launch(new Intent(app, BrowserActivity.class).putExtra("Uri", url)), url, resource);
    }

    /** The page as the web view engine loads it: returns what the cache answered, or null. */
    private static String load(BrowserActivity browser, String url, String resource) throws IOException {
        TuyaWebView web = HybridBrowserTest.webViewOf(browser);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        WebResourceResponse response = client.shouldInterceptRequest(web, resource);
        client.onPageFinished(web, url);
        browser.finish();
        return response == null ? null : read(response.getData());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void pageIsServedFromTheCacheTheSecondTime() throws IOException {
        WebActions web = StandIns.cloud().web();
        Ui.waitUntil("the cache rules", () -> !UrlCacheRegistry.getUrlCache().getUrlRules().isEmpty());
        String page = web.pageUrl("privacy.html");
        int before = web.hits("privacy.html");

        // first visit, from a notice's link: the web view loads it; the cache fetches its own copy behind
        BrowserActivity first = (BrowserActivity) FromTheStart.openNotice("syteNo://browser?url=" + URLEncoder.encode(page, "UTF-8"));
        assertNull(load(first, page, page));
        Ui.waitUntil("the page kept", () -> WebCacheManager.getInstance().b(page));
        assertEquals(before + 1, web.hits("privacy.html"));

        // second visit: the kept copy answers; the refresh behind finds it unchanged
        String second = load(page, page);
        assertNotNull(second);
        assertEquals(true, second.contains("Privacy policy"));

        // the site changes the page: the refresh keeps the new one for the visit after
        web.changePage("privacy.html", "<html><body><h1>Privacy policy 2</h1></body></html>");
        load(page, page);
        Ui.waitUntil("the new page kept", () -> {
            try {
                String third = read(WebCacheManager.getInstance().getResource(page).stream);
                return third.contains("Privacy policy 2");
            } catch (IOException e) {
                return false;
            }
        });
    }

    @Test
    public void keptResourceIsNotAskedForAgain() throws IOException {
        WebActions web = StandIns.cloud().web();
        Ui.waitUntil("the cache rules", () -> !UrlCacheRegistry.getUrlCache().getUrlRules().isEmpty());
        String page = web.pageUrl("help.html");
        String script = web.pageUrl("res/app.js");
        int before = web.hits("res/app.js");

        String first = load(page, script);
        assertEquals(true, first.contains("window.TuyaWebView"));
        assertEquals(before + 1, web.hits("res/app.js"));

        assertEquals(first, load(page, script));
        assertEquals(before + 1, web.hits("res/app.js"));

        // an address no rule covers is left to the web view
        assertNull(load(page, "http://127.0.0.1:1/elsewhere.js"));
    }

    @Test
    public void resourceIsKeptForTheAddressAskedFor() throws IOException {
        Ui.waitUntil("the cache rules", () -> !UrlCacheRegistry.getUrlCache().getUrlRules().isEmpty());
        // a site whose script answers with a Content-Location of its own, a name beside it
        String body = "var version = 2;";
        ServerSocket site = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket asked = site.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(asked.getInputStream(), StandardCharsets.US_ASCII));
                for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) {
                    // the request's headers are not needed
                }
                asked.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/javascript\r\nContent-Location: lib.v2.js\r\n"
                        + "Content-Length: " + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                // the fetch below then finds nothing
            }
        }).start();
        try {
            // fetched as the web view's miss fetches it: the copy is kept for the address asked for
            String script = "http://127.0.0.1:" + site.getLocalPort() + "/res/lib.js";
            WrapFileInfo fetched = WebCacheManager.getInstance().fetchResource(script, null, null, null);
            assertNotNull(fetched);
            assertEquals(body, read(fetched.stream));
            assertEquals(true, WebCacheManager.getInstance().b(script));
        } finally {
            site.close();
        }
    }
}
