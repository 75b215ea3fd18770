/*
 * Backs the settings screen: shake and voice toggles kept in SharedPrefs, a language choice stored
 * as "TY_LANG", and cache clearing. The constructor builds the language list from a string array,
 * drops the Spanish entry unless the theme attribute is_spain_support is true, and reads the saved
 * index. Clearing deletes files on a background thread, then posts message 1201 to mHandler.
 * handleMessage then dismisses the progress dialog and updates the shown size on the handler's
 * thread.
 */
package unnamed;

import com.syteno.stencil.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Message;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.model.persionalCenter.ISettingModel;
import com.syteno.stencil.model.persionalCenter.ISettingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingPresenter extends BasePresenter {

    private Context context;
    private ISettingView view;

    private ISettingModel model;

    private List<String> langList;
    private int langIndex;

    public SettingPresenter(Context context, ISettingView view) {
        this.context = context;
        this.view = view;
        // mHandler is handed to the model, so the model and this presenter share one handler.
        model = new SettingModel(context, mHandler);
        String[] langArray = this.context.getResources().getStringArray(R.array.setting_lang_list);
        // Reads is_spain_support from the context's theme, defaulting to false when it is unset;
        // the TypedArray is recycled at once.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.is_spain_support});
        boolean isSpainSupport = typedArray.getBoolean(0, false);
        typedArray.recycle();

        langList = new ArrayList<>();
        String langSpain = context.getString(R.string.lang_span);

        // Filtering keeps array order, and only the entry equal to R.string.lang_span is
        // conditional; for example, four languages including Spanish with the flag false give a
        // three-entry list.
        for (String lang : langArray) {
            if (langSpain.equals(lang)) {
                if (isSpainSupport) {
                    langList.add(lang);
                }
            } else {
                langList.add(lang);
            }
        }


        // The stored index points into the filtered list, so it must stay below langList.size();
        // refreshSettings calls langList.get(langIndex) without a bounds check.
        langIndex = StorageHelper.getIntValue("TY_LANG", 0);
        // a() supplies the current cache size
        view.updateCacheSize(model.a());
    }

    public void setShakeEnabled(boolean isChecked) {
        HashMap<String, String> values = new HashMap<String, String>();
        // Analytics gets the flag as "1" or "0" before the boolean is saved.
        values.put("shake", isChecked ? "1" : "0");
        EventTracker.onEventValue(context, "setting_shake", values);
        SharedPrefs.putBoolean("setting_shake_state", isChecked);
    }

    public void setVoiceEnabled(boolean isChecked) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("voice", isChecked ? "1" : "0");
        EventTracker.onEventValue(context, "setting_voice", values);
        SharedPrefs.putBoolean("setting_voice_state", isChecked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void refreshSettings() {
        // Defaults when nothing is stored yet: shake on, voice off.
        view.setShakeSettingStatus(SharedPrefs.getBoolean("setting_shake_state", true));
        view.setVoiceSettingStatus(SharedPrefs.getBoolean("setting_voice_state", false));
        view.setLang( langList.get(langIndex));
    }

    public void clearCache() {
        ProgressDialogUtil.showWithMessage(context, context.getString(R.string.ty_cache_cleaning));

        // Deletion runs off the calling thread; the UI is touched again only through the handler
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // b() supplies the cache paths to delete
                List<String> cachePathList = model.b();

                for (String path : cachePathList) {
                    File cacheFile = new File(path);

                    FileDeleter.delete(cacheFile);
                }

                // Sent once after every path has been handled, which is what closes the progress
                // dialog.
                mHandler.sendEmptyMessage(1201);
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 1201:
                ProgressDialogUtil.dismiss();
                view.updateCacheSize(model.a());
                break;
            default:
                // Any other code goes to BasePresenter, and its return value is passed on.
                result = super.handleMessage(msg);
                break;
        }
        return result;
    }

    public void showLangDialog() {
        DialogUtil.a(context, context.getString(R.string.select_more),
                langList.toArray(new String[langList.size()]),
                langIndex, new DialogUtil.SingleChoiceDialogInterface() {
                    @Override
                    public void a(DialogInterface dialog, int which) {
                        // Picking the current language does nothing; any other pick saves the new
                        // index before changeLanguage, ActivityStack.finishAll and the relaunch
                        // run.
                        if (langIndex != which) {
                            langIndex = which;
                            StorageHelper.setIntValue("TY_LANG", which);
                            AccountUtil.changeLanguage(StencilApp.context, langIndex);
                            ActivityStack.finishAll();
                            AccountUtil.relaunch(context);
                        }
                    }

                    @Override
                    public void a(DialogInterface dialog) {

                    }
                });
    }
}
