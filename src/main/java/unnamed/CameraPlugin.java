/*
 * Web plugin that answers the page's capture, pick and choose actions with an image file. execute
 * stores the CallBackContext, and startCapture records the options and a start time and may show a
 * two-entry chooser whose clicks come back through onChoice. prepareCapture checks permission and
 * starts the camera or album activity. onActivityResult reads and scales the image on the main
 * thread, CameraSaveTask writes it on its own thread, and returnPathOf brings the path back to the
 * main thread. There, answer or returnPath sends one result and clears the stored callback;
 * pendingPath and lastPath are static, so every instance shares them.
 */
package unnamed;

import a.does.not.Exists0;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteno.stencil.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.ali.fixHelper;

import org.json.JSONArray;

public class CameraPlugin extends WebPlugin {
    /**
     * Options of the current call, read again when the activity result arrives and when the photo
     * is put into the album.
     */
    private CameraOptions options;
    /**
     * CallBackContext of the call in progress. answer and returnPath set it to null after one
     * result, so any later answer for the same call is dropped.
     */
    private CallBackContext callback;
    private String captureId;
    private WebViewPlugin saver;
    /**
     * Base of the default file names and of the duration reported in the answer.
     */
    private long startTime;
    private PermissionChecker2 permissionChecker;
    private View.OnClickListener clickListener;
    private String[] permissions;
    /**
     * Limit for the longer side of the image when the options give no positive maxSize. It is
     * public and static, so changing it affects every instance.
     */
    public static int maxHeight;
    /**
     * Absolute path the camera is asked to write to. It is non-null from launchCamera until the
     * result is handled, and returnPath reads it to tell a camera photo from an album pick.
     */
    private static String pendingPath = null;
    /**
     * Path of the last saved image, which saveToAlbum inserts into the media store.
     */
    private static String lastPath = null;

    static {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{27023, 27024, 27025, 27026, 27027, 27028, 27029, 27030, 27031, 27032, 27033});
        maxHeight = 480;
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    private static final int REQUEST_CAPTURE = 0x3ea;
    private static final int REQUEST_PICK = 0x3eb;

    /** The chooser of "choose", while it is on screen. */
    private AlertDialog chooser;

    /**
     * Starts one call: "capture" takes a photo, "pick" chooses one from the album, "choose" lets
     * the user decide between the two (type names what the user chose later).
     */
    private void startCapture(String action, String type, final CameraOptions options) {
        this.options = options;
        this.startTime = System.currentTimeMillis();
        // For example, action "capture" at startTime 5000 gives "capture-5000".
        this.captureId = action + "-" + startTime;
        // Created on first use and kept for later calls on this instance.
        if (permissionChecker == null) {
            permissionChecker = new PermissionChecker2(context);
        }
        // Only "choose" shows the dialog and returns here. The call then goes on in onChoice, or
        // ends with CLOSED when the dialog is cancelled.
        if ("choose".equals(type)) {
            // One listener is shared by both entries and tells them apart by the view's tag.
            if (clickListener == null) {
                clickListener = new CameraClickListener(this);
            }
            LinearLayout sheet = new LinearLayout(context);
            sheet.setOrientation(LinearLayout.VERTICAL);
            // The tags "capture" and "pick" are the strings CameraClickListener passes to
            // onChoice, and so the act that prepareCapture tests.
            sheet.addView(choice(context.getString(R.string.ty_camera_take_photo), "capture"));
            sheet.addView(choice(context.getString(R.string.ty_camera_from_album), "pick"));
            chooser = new AlertDialog.Builder(context).setView(sheet)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The back key or a touch outside the dialog cancels it, which answers
                            // CLOSED and clears the callback.
                            answer(PluginResult.CLOSED);
                        }
                    }).create();
            chooser.show();
            return;
        }
        prepareCapture(type, options);
    }

    private TextView choice(String label, String tag) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTag(tag);
        // Sixteen density-independent pixels converted to pixels; at density 2.0 this is 32 px on
        // each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(clickListener);
        return view;
    }

    /**
     * The user chose "capture" or "pick" in the chooser (CameraClickListener).
     */
    void onChoice(String act) {
        if (chooser != null) {
            // dismiss, unlike cancel, does not run the OnCancelListener, so choosing an entry does
            // not also answer CLOSED.
            chooser.dismiss();
            chooser = null;
        }
        // Reuses the options that startCapture stored.
        prepareCapture(act, options);
    }

    /**
     * Checks the permissions the call needs (asking for the missing ones), then starts the camera
     * or the album.
     */
    private void prepareCapture(String act, final CameraOptions options) {
        // startActivityForResult needs an Activity, so any other context ends the call with
        // NO_HANDLER.
        if (!(context instanceof Activity)) {
            answer(PluginResult.NO_HANDLER);
            return;
        }
        // The camera permission is used for "capture" only. Any other act, including "pick", needs
        // the storage read permission.
        permissions = "capture".equals(act) ? new String[]{Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // When the check fails, the call ends with NO_PERMISSION and no activity is started.
        if (!permissionChecker.check(permissions)) {
            answer(PluginResult.NO_PERMISSION);
            return;
        }
        if ("capture".equals(act)) {
            launchCamera(options);
            return;
        }
        // The album returns the chosen image as a content URI in the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_PICK);
    }

    /**
     * The camera app writes the photo into the app's cache, through the app's file provider; the
     * options' file name is kept.
     */
    private void launchCamera(final CameraOptions options) {
        File dir = new File(context.getCacheDir(), "camera");
        // If the folder cannot be created, the call ends with FAILURE before the camera starts.
        if (!dir.exists() && !dir.mkdirs()) {
            answer(PluginResult.FAILURE);
            return;
        }
        // An empty fileName gives, for example, IMG_5000.jpg for startTime 5000.
        String name = TextUtils.isEmpty(options.fileName) ? "IMG_" + startTime + ".jpg" : options.fileName;
        File photo = new File(dir, name);
        // Stored before the activity starts, because the camera reports only RESULT_OK and gives
        // no path back.
        pendingPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority is the package name followed by ".fileprovider". It has to match a
        // provider declared for the app that covers this folder, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            answer(PluginResult.NO_HANDLER);
        }
    }

    /**
     * Lets CameraSaveTask hand the saved file back on the main thread.
     */
    static void returnPathOf(CameraPlugin plugin, String filePath) {
        // Uses the stored callback. If the call was already answered, the photo still goes to the
        // album but nothing is sent.
        plugin.returnPath(plugin.callback, filePath);
    }

    private void returnPath(CallBackContext callbackContext, String filePath) {
        // CameraSaveTask passes null when writing the file failed.
        if (filePath == null) {
            answer(PluginResult.FAILURE);
            return;
        }
        // Only launchCamera sets pendingPath, so a non-null value marks a camera photo. It has to
        // be read here, before it is cleared on the next lines.
        boolean fromCamera = pendingPath != null;
        lastPath = filePath;
        pendingPath = null;
        if (fromCamera) {
            saveToAlbum();
        }
        if (callbackContext == null) {
            return;
        }
        PluginResult result = new PluginResult();
        result.setKeyValue("path", filePath);
        // The file: URI of the same path.
        result.setKeyValue("url", Uri.fromFile(new File(filePath)).toString());
        // Milliseconds since startCapture, sent as a string.
        result.setKeyValue("duration", String.valueOf(System.currentTimeMillis() - startTime));
        callbackContext.sendPluginResult(result);
        // Cleared so the same call cannot be answered twice.
        callback = null;
    }

    /**
     * The photo taken or picked is scaled down to the options' size (maxHeight when none), saved as
     * JPEG off the main thread and its path answered.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // PluginRegistry passes every activity result to every plugin, so results with other
        // request codes are ignored.
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        // When the user backs out or the activity fails, any file the camera started is deleted
        // and the call ends with CLOSED.
        if (resultCode != Activity.RESULT_OK) {
            cleanupTemp();
            answer(PluginResult.CLOSED);
            return;
        }
        byte[] bytes;
        String target;
        try {
            InputStream in;
            // If pendingPath is null here, the File and FileInputStream calls throw
            // NullPointerException, and the RuntimeException catch below turns that into FAILURE.
            if (requestCode == REQUEST_CAPTURE) {
                // The options' save path, when given, gets the scaled copy; it is kept inside the
                // app's files folder.
                target = options == null || TextUtils.isEmpty(options.savePath) ? pendingPath
                        : new File(saveDir(options.savePath), new File(pendingPath).getName()).getAbsolutePath();
                in = new FileInputStream(pendingPath);
            } else {
                // A pick result without a data URI ends with FAILURE.
                if (intent == null || intent.getData() == null) {
                    answer(PluginResult.FAILURE);
                    return;
                }
                // A picked image is saved in the cache as pick_ plus the start time; for example
                // pick_5000.jpg.
                target = new File(context.getCacheDir(), "pick_" + startTime + ".jpg").getAbsolutePath();
                in = context.getContentResolver().openInputStream(intent.getData());
            }
            // Decoding, scaling and JPEG encoding happen here on the main thread. Only the file
            // write is handed to CameraSaveTask.
            bytes = scale(in, options);
        } catch (IOException | RuntimeException e) {
            LogUtil.error("CameraPlugin", "cannot read the photo: " + e);
            // A save path refused by saveDir, an unreadable file and data that is not an image all
            // end here. The camera's temporary file is removed first.
            cleanupTemp();
            answer(PluginResult.FAILURE);
            return;
        }
        BaseFileInfo info = new BaseFileInfo();
        info.fileName = new File(target).getName();
        info.mimeType = "image/jpeg";
        info.filePath = target;
        // The write runs on a new thread. CameraSaveTask posts the path back to the main thread
        // through returnPathOf.
        new Thread(new CameraSaveTask(this, info, bytes, target, options), "CameraSave").start();
    }

    private static byte[] scale(InputStream in, CameraOptions options) throws IOException {
        Bitmap bitmap;
        try {
            // decodeStream returns null for data that is not an image. The stream is closed in
            // both cases.
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        // Example: with a limit of 480, a 1920x1080 photo gives a ratio of 0.25 and a size of
        // 480x270. An image whose longer side is already within the limit is kept as it is.
        int limit = options != null && options.maxSize > 0 ? options.maxSize : maxHeight;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > limit) {
            float ratio = limit / (float) longest;
            // Math.max(1, ...) stops a very thin image from scaling to zero width or height, which
            // createScaledBitmap rejects.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        // A quality outside 1..100, including the 0 read for an absent key, falls back to 80.
        int quality = options != null && options.quality > 0 && options.quality <= 100 ? options.quality : 80;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * The folder a save path names: a relative one lies in the app's files folder, and one that
     * leads out of that folder is refused.
     */
    private File saveDir(String savePath) throws IOException {
        File root = context.getFilesDir().getCanonicalFile();
        // The canonical form resolves ".." and symbolic links before the prefix test. For example,
        // the relative path "../x" resolves beside the files folder and is refused.
        File dir = (new File(savePath).isAbsolute() ? new File(savePath) : new File(root, savePath)).getCanonicalFile();
        // Path.startsWith compares whole name elements, so a sibling folder such as files2 does
        // not count as inside files.
        if (!dir.toPath().startsWith(root.toPath())) {
            throw new IOException("save path outside the app's files: " + savePath);
        }
        return dir;
    }

    private void cleanupTemp() {
        if (pendingPath != null) {
            File temp = new File(pendingPath);
            // A failed delete is only logged, and pendingPath is cleared anyway.
            if (temp.exists() && !temp.delete()) {
                LogUtil.warn("CameraPlugin", "cannot delete " + pendingPath);
            }
            pendingPath = null;
        }
    }

    /**
     * Puts the last photo into the phone's album as well.
     */
    private void saveToAlbum() {
        if (lastPath == null) {
            return;
        }
        try {
            // insertImage takes the file name as the name and options.title as the description
            // argument.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), lastPath, new File(lastPath).getName(),
                    options == null ? null : options.title);
        } catch (IOException | RuntimeException e) {
            LogUtil.warn("CameraPlugin", "not saved to the album: " + e);
        }
    }

    private void answer(PluginResult result) {
        // callback is null once the call has been answered, so a second answer is dropped.
        if (callback != null) {
            callback.sendPluginResult(result);
            callback = null;
        }
    }

    @Override
    public boolean execute(String action, String rawArgs, CallBackContext callbackContext) {
        if ("capture".equals(action)) {
            capture(callbackContext, rawArgs);
        } else if ("pick".equals(action)) {
            pick(callbackContext, rawArgs);
        } else if ("choose".equals(action)) {
            // As in capture and pick, the callback is stored before startCapture, because the call
            // may be answered at once, for example on a missing permission.
            callback = callbackContext;
            startCapture(action, "choose", parse(rawArgs));
        } else {
            // Unknown actions return false and leave the stored callback unchanged.
            return false;
        }
        return true;
    }

    public void capture(CallBackContext callbackContext, String rawArgs) {
        callback = callbackContext;
        startCapture("capture", "capture", parse(rawArgs));
    }

    public void pick(CallBackContext callbackContext, String rawArgs) {
        callback = callbackContext;
        startCapture("pick", "pick", parse(rawArgs));
    }

    /**
     * The options of rawArgs (a JSON object; all keys optional).
     */
    private CameraOptions parse(String rawArgs) {
        CameraOptions options = new CameraOptions();
        // Null or empty arguments give default options: zeros, nulls and false.
        if (TextUtils.isEmpty(rawArgs)) {
            return options;
        }
        // With fastjson, an absent number key reads as 0 and an absent boolean as false. Malformed
        // JSON throws, and nothing in execute catches it.
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(rawArgs);
        options.maxSize = json.getIntValue("maxSize");
        options.savePath = json.getString("savePath");
        options.fileName = json.getString("fileName");
        options.title = json.getString("title");
        options.quality = json.getIntValue("quality");
        options.compress = json.getBooleanValue("compress");
        options.uploadUrl = json.getString("uploadUrl");
        return options;
    }

    /**
     * Inner, non-static class: each instance is tied to a CameraPlugin, which the no-argument
     * constructor also stores in owner.
     */
    public class CameraOptions {
        public int maxSize;

        public String savePath;

        public String fileName;

        public String cropPath;

        public String thumbPath;

        public String title;

        public int quality;

        public String mediaId;

        public String sourceUrl;

        public String uploadUrl;

        CameraPlugin owner;

        public boolean compress;

        public JSONArray tags;

        static {
            // Registers this class's native methods with fixHelper.
            fixHelper.fixfunc(new int[]{29185, 29186});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Copies every field one by one, and tags ends up as the same JSONArray object. owner is
         * not copied: this() sets it to the enclosing plugin of the new object.
         */
        public CameraOptions(CameraOptions other) {
            this();
            maxSize = other.maxSize;
            savePath = other.savePath;
            fileName = other.fileName;
            cropPath = other.cropPath;
            thumbPath = other.thumbPath;
            title = other.title;
            quality = other.quality;
            mediaId = other.mediaId;
            sourceUrl = other.sourceUrl;
            uploadUrl = other.uploadUrl;
            compress = other.compress;
            tags = other.tags;
		}

		public CameraOptions() {
            owner = CameraPlugin.this;
		}
    }
}
