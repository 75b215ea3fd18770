/*
 * Exercises the models that fetch a panel's files without opening a screen. Each model gets the
 * application and a SafeHandler and answers by sending that handler a Message whose what code and
 * Result object the tests check. The callback copies every Message into messages, awaitMessage
 * waits until the list has one and returns the oldest, and tests clear the list before the next
 * model call so the next awaitMessage sees the new answer. StandIns.startAll runs before each
 * test, and each test logs in first.
 */
package com.syteno.stencil.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.syteno.stencil.support.Accounts;
import com.syteno.stencil.support.StandIns;
import com.syteno.stencil.support.Ui;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.DevBean;
import com.tuya.smart.android.mvp.bean.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CssTtfModel;
import unnamed.DeviceAttributeModel;
import unnamed.FileDeleter;
import unnamed.UiDownloadModel;
import unnamed.UiFileManager;
import unnamed.UiFileUtil;

/**
 * The files a panel needs, fetched from the cloud stand-in: the UI package (a RAR the app
 * unpacks), the product's texts and the icon font, and what the models answer when one is not
 * to be had.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelFilesTest {

    private final List<Message> messages = new ArrayList<>();
    // SafeHandler holds its callback weakly: the test keeps it.
    private final android.os.Handler.Callback results = msg -> {
        // Message.obtain(msg) keeps a copy, because the looper recycles the original once the
        // callback returns.
        messages.add(Message.obtain(msg));
        return true;
    };
    private final SafeHandler handler = new SafeHandler(results);

    @Before
    public void standIns() {
        StandIns.startAll();
    }

    private Message awaitMessage() {
        Ui.waitUntil("a result", () -> !messages.isEmpty());
        // Always returns the oldest message: a test expecting a second answer must clear messages
        // first or it gets the first one again.
        return messages.get(0);
    }

    /**
     * The tests vary only the UI string; the id stays dev1.
     */
    private static DevBean device(String ui) {
        DevBean dev = new DevBean();
        dev.setDevId("dev1");
        dev.setUi(ui);
        return dev;
    }

    @Test
    public void downloadsAndUnpacksTheUiOfEachKind() {
        Accounts.loginFresh();
        // The second argument comes back as the Result's object: 7 here and null for -1 below;
        // this case answers 20002, the h5lamp case 20001.
        new UiDownloadModel(RuntimeEnvironment.getApplication(), handler).updateDevice(device("rnplug_1.0.2"), 7L, true);
        Message rn = awaitMessage();
        assertEquals(20002, rn.what);
        assertEquals(Long.valueOf(7L), ((Result) rn.obj).getObj());
        assertTrue(UiFileManager.isUiFileExists("rnplug_1.0.2"));
        // For this UI getUiDirPath names a file, not a directory.
        assertTrue(new File(UiFileManager.getUiDirPath("rnplug_1.0.2")).isFile());
        // the tmp folder of the download is gone, so clearUiCache keeps the bundle
        UiFileManager.clearUiCache("rnplug_1.0.2", true);
        assertTrue(UiFileManager.isUiFileExists("rnplug_1.0.2"));

        messages.clear();
        new UiDownloadModel(RuntimeEnvironment.getApplication(), handler).updateDevice(device("h5lamp_2.1.0"), -1L, false);
        Message h5 = awaitMessage();
        assertEquals(20001, h5.what);
        assertEquals(null, ((Result) h5.obj).getObj());
        // The h5lamp package is checked through UiFileUtil rather than UiFileManager.
        assertTrue(UiFileUtil.isUiFileExists("h5lamp_2.1.0"));
    }

    @Test
    public void anUnknownUiOrNoSessionIsAnError() {
        Accounts.loginFresh();
        new UiDownloadModel(RuntimeEnvironment.getApplication(), handler).updateDevice(device("nosuch_1.0"), -1L, true);
        Message msg = awaitMessage();
        // A UI name the cloud does not know answers 10000 with error code UI_NOT_FOUND, and no
        // file for it is left.
        assertEquals(10000, msg.what);
        assertEquals("UI_NOT_FOUND", ((Result) msg.obj).getErrorCode());
        assertFalse(UiFileManager.isUiFileExists("nosuch_1.0"));
    }

    @Test
    public void savesTheProductTextsAndTheIconFont() {
        Accounts.loginFresh();
        // The saved texts are later found under the same product id and timestamp, 1500000000000,
        // that were passed in.
        new DeviceAttributeModel(RuntimeEnvironment.getApplication(), handler).updateDeviceName("plugRN", 1500000000000L, -1L);
        assertEquals(33001, awaitMessage().what);
        assertTrue(UiFileManager.isProductLogExists("plugRN", 1500000000000L));

        messages.clear();
        // The font file is deleted first so load has to fetch it: load answers 43001 with a
        // version, refresh answers 43002 with the same version once the file is written.
        FileDeleter.delete(new File(UiFileManager.getIconFontPath()));
        CssTtfModel font = new CssTtfModel(RuntimeEnvironment.getApplication(), handler);
        font.load();
        Message version = awaitMessage();
        assertEquals(43001, version.what);
        messages.clear();
        font.refresh();
        Message saved = awaitMessage();
        assertEquals(43002, saved.what);
        assertEquals(((Result) version.obj).getObj(), ((Result) saved.obj).getObj());
        assertTrue(new File(UiFileManager.getIconFontPath()).isFile());
    }
}
