package unnamed;

import a.does.not.Exists0;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import com.ali.fixHelper;

public class ClipboardPlugin extends WebPlugin {

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26244, 26245, 26246});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ClipboardPlugin() {}

    /**
     * copy is final, so subclasses cannot replace it, but they can still override execute. The
     * text is data's "text" when data is a JSON object, else data itself.
     */
    public final void copy(String data, CallBackContext callbackContext) {
        String text = data;
        if (data != null && data.trim().startsWith("{")) {
            text = JSONObject.parseObject(data).getString("text");
        }
        if (text == null) {
            callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        callbackContext.success();
    }

    /**
     * "copy" puts the text on the clipboard; "paste" answers the text on it ({"text": ...}).
     */
    @Override
    public boolean execute(String action, String data, CallBackContext callbackContext) {
        if ("copy".equals(action)) {
            copy(data, callbackContext);
            return true;
        }
        if ("paste".equals(action)) {
            PluginResult result = new PluginResult();
            result.setKeyValue("text", read(context, 0));
            callbackContext.sendPluginResult(result);
            return true;
        }
        return false;
    }

    /**
     * Text of item index of the clipboard's clip, "" when there is none.
     */
    static String read(Context context, int index) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || index < 0 || index >= clip.getItemCount()) {
            return "";
        }
        CharSequence text = clip.getItemAt(index).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
