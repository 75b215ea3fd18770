/*
 * Opens the personal centre's FAQ entry in BrowserActivity and drives the TuyaWebView inside it
 * through PageBridge, calling plugins as a page would and checking each answer or the effect it
 * leaves on the clipboard, dialogs, contacts, calendar, camera, audio, location, settings and
 * share sheet. Calls whose answer waits for a button or an activity result are made with call, and
 * their answer is read later by the returned id; the rest use ask. Contacts answers every contacts
 * query with one row. The steps share one page and run in order within one test.
 */
package com.syteno.stencil.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.personal.PersonalHome;
import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The FAQ entry of the personal centre opens the site's page in the hybrid browser; the page
 * calls the JS plugins PluginRegistrar binds, and reads their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridBrowserTest {

    /** The cloud comes first: the app reads its H5 host when it starts. */
    @BeforeClass
    public static void cloud() {
        // Called only for its side effect; the returned cloud is not kept.
        StandIns.cloud();
    }

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    /** The phone's contacts, as the contacts app's provider answers them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded, so Robolectric's buildContentProvider
            // can register it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any URI, projection or selection gets the same single row, whose display_name and
            // data1 the test expects back as the contact's name and phone.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"Ada", "+49 30 1234"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No type, insert, delete or update is served: the pick only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static TuyaWebView webViewOf(Activity activity) {
        // Takes the first child of the activity's content view, so the test expects
        // BrowserActivity to put its TuyaWebView there.
        return (TuyaWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void pagePluginsAnswerTheirCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so no permission request stands between a plugin call and the effect
        // checked.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        Accounts.loginFresh();
        BrowserActivity browser = Ui.launch(PersonalHome.open().tap(app.getString(R.string.feedback_faq)));
        TuyaWebView web = webViewOf(browser);
        String help = shadowOf(web).getLastLoadedUrl();
        // The FAQ page comes from the site's /faq path with a query string; this URL is reused
        // below as the audio source and the shared link.
        assertTrue(help, help.startsWith(StandIns.cloud().web().siteUrl() + "/faq?"));
        PageBridge page = new PageBridge(web);

        // clipboard: set, then read back
        assertEquals("TY_SUCCESS", page.ask("TYNotification", "copy", "{\"text\":\"hello page\"}").getString("ret"));
        // The copy must reach the system clipboard, so the paste that follows reads it from there.
        assertEquals("hello page", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        assertEquals("hello page", page.ask("TYNotification", "paste", "{}").getString("text"));

        // dialog: shown, and its button answers the call
        String asked = page.call("TYUIDialog", "show", "{\"title\":\"Reset\",\"message\":\"Really?\",\"button\":\"Yes\"}");
        // The dialog call's answer waits for a button, so its id is kept and its answer read after
        // the positive button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Really?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals("confirm", page.answer(asked).getString("button"));

        // progress dialog: shown, then hidden
        page.ask("TYDevelopTool", "show", "{\"message\":\"Saving\"}");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        page.ask("TYDevelopTool", "hide", "{}");
        assertFalse(progress.isShowing());
        // shown again with a count to reach: a bar counting to it, no longer the spinner
        page.ask("TYDevelopTool", "show", "{\"message\":\"Uploading\",\"max\":10}");
        // Given max, the dialog shows a determinate bar counting to 10 instead of a spinner, found
        // by the platform progress id.
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(android.R.id.progress);
        assertFalse(bar.isIndeterminate());
        assertEquals(10, bar.getMax());
        page.ask("TYDevelopTool", "hide", "{}");

        // contact picked in the contacts app
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        String pick = page.call("TYContacts", "pick", "{}");
        // The pick is started for a result; TuyaWebView.onActivityResult passes such results on to
        // the view's plugins.
        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, chooser.getAction());
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        Ui.idle();
        JSONObject contact = page.answer(pick);
        assertEquals("Ada", contact.getString("name"));
        assertEquals("+49 30 1234", contact.getString("phone"));

        // calendar event handed to the calendar app
        page.ask("TYUI", "addEvent", "{\"title\":\"Filter change\",\"startTime\":1767225600000}");
        // The event is started as a plain activity with an insert action, the title carried as an
        // extra.
        Intent event = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Filter change", event.getStringExtra("title"));

        // camera: the photo taken comes back as a file path
        String photo = page.call("TYCamera", "capture", "{\"maxSize\":64}");
        // EXTRA_OUTPUT is the file provider URI the photo must be written to, and its last segment
        // names the file in the cache's camera folder.
        Intent camera = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo where the file provider's address points: the app's cache
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "camera/" + output.getLastPathSegment()))) {
            // A 200 by 100 JPEG, larger than maxSize 64 on both sides; the check below only needs
            // the saved file to be non-empty.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(browser).receiveResult(camera, Activity.RESULT_OK, null);
        // The answer is waited for, since the photo is handled after the result arrives, not
        // within receiveResult.
        Ui.waitUntil("the photo's path", () -> page.answer(photo) != null);
        File saved = new File(page.answer(photo).getString("path"));
        assertTrue(saved.length() > 0);
        // a photo the page keeps in "photos" lands in that folder of the app's own files
        String kept = page.call("TYCamera", "capture", "{\"maxSize\":64,\"savePath\":\"photos\"}");
        camera = shadowOf(browser).getNextStartedActivityForResult().intent;
        output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "camera/" + output.getLastPathSegment()))) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(browser).receiveResult(camera, Activity.RESULT_OK, null);
        Ui.waitUntil("the kept photo's path", () -> page.answer(kept) != null);
        File inPhotos = new File(page.answer(kept).getString("path"));
        // Both sides are canonical and the prefix ends in a separator, so a sibling such as
        // photos2, or a path through .., cannot pass as inside photos.
        String photos = new File(app.getFilesDir(), "photos").getCanonicalPath() + File.separator;
        boolean inFiles = inPhotos.getCanonicalPath().startsWith(photos) && inPhotos.length() > 0;
        // wherever it landed, the photo and its folder are removed before the check
        inPhotos.delete();
        inPhotos.getParentFile().delete();
        assertTrue(inPhotos.getPath(), inFiles);

        // audio plays
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(browser, Uri.parse(help)),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info registered above gives the help URL a 1000 ms duration and no preparation
        // delay, so Robolectric's player can prepare it.
        assertEquals("TY_SUCCESS", page.ask("TYReporter", "play", "{\"url\":\"" + help + "\"}").getString("ret"));

        // location: the phone's fix
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix becomes the location the plugin reads; only its latitude is checked,
        // as the string 52.52.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        JSONObject where = page.ask("TYLocation", "start", "{}");
        assertEquals("52.52", where.getString("lat"));

        // system settings opened
        page.ask("TYCookie", "openSettings", "{\"page\":\"wifi\"}");
        // The page name wifi must map to the system's wifi settings action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(browser).getNextStartedActivity().getAction());

        // share sheet shown
        page.call("TYUIActionSheet", "share", "{\"title\":\"Stencil\",\"url\":\"" + help + "\"}");
        // The share sheet's window must list the label of one sharing target among its texts.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("WeChat"));

        // a name no plugin answers to
        assertEquals("TY_NO_HANDLER", page.ask("TYNothing", "do", "{}").getString("ret"));

        // a page of another site, reached by a link on this one, gets no answer
        shadowOf(web).pushEntryToHistory("http://elsewhere.example/");
        // TuyaWebView runs a bridge call only when the scheme and host of getUrl match those of
        // the last loadUrl, so after this history entry the call is expected to get no answer.
        assertNull(page.ask("TYNotification", "paste", "{}"));
    }
}
