/*
 * Reads phone contacts for the page through the Phone data table of the contacts provider.
 * "getAll" and "getContact" query that table on the calling thread via queryContacts, and toResult
 * converts the rows. "pick" opens the system chooser with startActivityForResult and parks its
 * callback in the callbackContext field until onActivityResult answers it. Every query here uses
 * the same two-column projection, so column 0 is the name and column 1 the number. Only one pick
 * can be pending, because a new pick overwrites the stored callback.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Intent;
import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import com.ali.fixHelper;

import java.util.List;

/**
 * The phone's contacts for the page: "pick" lets the user choose one ({"name", "phone"}), "getAll"
 * answers every contact with a number ({"contacts": [...]}), "getContact" those whose name or
 * number contains data's "keyword". Needs the contacts read permission.
 */
public class ContactPickerPlugin extends WebPlugin {

    /**
     * Projection shared by every query here, name first and then number; it is filled in the
     * static initializer.
     */
    private static String[] contactColumns = null;
    /**
     * Callback of the pending pick, null otherwise. It is cleared before answering, so a late or
     * repeated result cannot answer twice.
     */
    private CallBackContext callbackContext;

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26920, 26921, 26922, 26923, 26924, 26925, 26926});
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        // In the Phone table, "data1" is the column that holds the phone number.
        contactColumns = new String[]{"display_name", "data1"};
    }

    public ContactPickerPlugin() {
    }

    /** Request code of the contact chooser. */
    private static final int REQUEST_PICK_CONTACT = 0x3e8;

    /**
     * selectionArg, when given, is bound twice because the only selection passed in has two
     * placeholders. A null cursor gives an empty list rather than an error. Each number row
     * becomes one entry, so a contact with two numbers appears twice.
     */
    private List<ContactInfo> queryContacts(String selection, String selectionArg, String sortOrder) {
        List<ContactInfo> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                contactColumns, selection, selectionArg == null ? null : new String[]{selectionArg, selectionArg}, sortOrder);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                // The argument is ignored; this constructor only calls the private one.
                ContactInfo info = new ContactInfo(null);
                info.displayName = cursor.getString(0);
                info.phoneNumber = cursor.getString(1);
                contacts.add(info);
            }
        } finally {
            // Closed in finally, so the cursor is freed even if a read throws.
            cursor.close();
        }
        return contacts;
    }

    private void pickContact(String selector, CallBackContext callbackContext) {
        // startActivityForResult needs an Activity; with any other context the pick is answered
        // NO_HANDLER.
        if (!(context instanceof Activity)) {
            callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
            return;
        }
        // Stored before launching so onActivityResult can find it, and reset in the catch when no
        // chooser exists.
        this.callbackContext = callbackContext;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        try {
            ((Activity) context).startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } catch (ActivityNotFoundException e) {
            this.callbackContext = null;
            callbackContext.sendPluginResult(PluginResult.NO_HANDLER);
        }
    }

    /**
     * Answers every contact row with a number, sorted by name; NO_PERMISSION when the read
     * permission is missing.
     */
    private void sendContacts(CallBackContext callbackContext) {
        if (!canRead(callbackContext)) {
            return;
        }
        callbackContext.sendPluginResult(toResult(queryContacts(null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")));
    }

    private void getContact(String selector, CallBackContext callbackContext) {
        String keyword = TextUtils.isEmpty(selector) ? null : JSONObject.parseObject(selector).getString("keyword");
        // A missing or empty keyword answers PARAM_ERR before the permission is checked.
        if (TextUtils.isEmpty(keyword)) {
            callbackContext.sendPluginResult(PluginResult.PARAM_ERR);
            return;
        }
        if (!canRead(callbackContext)) {
            return;
        }
        // The keyword "55" becomes "%55%", which matches any name or number containing 55.
        String like = "%" + keyword + "%";
        callbackContext.sendPluginResult(toResult(queryContacts(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                        + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?", like,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")));
    }

    /**
     * The chosen contact answers the pending "pick"; a cancelled chooser answers TY_CLOSED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving with no pick pending, are ignored.
        if (requestCode != REQUEST_PICK_CONTACT || callbackContext == null) {
            return;
        }
        // Cleared first so the callback is answered exactly once on every path below.
        CallBackContext pending = callbackContext;
        callbackContext = null;
        // Back or cancel in the chooser gives a result other than OK, which is answered CLOSED.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            pending.sendPluginResult(PluginResult.CLOSED);
            return;
        }
        // data.getData() is the chosen Phone row. The shared projection puts the name at index 0
        // and the number at index 1.
        Cursor cursor = context.getContentResolver().query(data.getData(), contactColumns, null, null, null);
        if (cursor == null) {
            pending.sendPluginResult(PluginResult.FAILURE);
            return;
        }
        try {
            // An empty cursor, such as when the row has gone, answers FAILURE.
            if (!cursor.moveToFirst()) {
                pending.sendPluginResult(PluginResult.FAILURE);
                return;
            }
            PluginResult result = new PluginResult();
            result.setKeyValue("name", cursor.getString(0));
            result.setKeyValue("phone", cursor.getString(1));
            pending.sendPluginResult(result);
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean execute(String action, String message, CallBackContext callbackContext) {
        if ("pick".equals(action)) {
            pickContact(message, callbackContext);
        } else if ("getAll".equals(action)) {
            sendContacts(callbackContext);
        } else if ("getContact".equals(action)) {
            getContact(message, callbackContext);
        } else {
            return false;
        }
        // Returns true for every known action even when it answered with an error; false means
        // only that the action is unknown.
        return true;
    }

    /**
     * Sends NO_PERMISSION itself, so callers simply return on false.
     */
    private boolean canRead(CallBackContext callbackContext) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            callbackContext.sendPluginResult(PluginResult.NO_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * An entry that fails to build is logged and left out, so the array can be shorter than the
     * list.
     */
    private static PluginResult toResult(List<ContactInfo> contacts) {
        JSONArray array = new JSONArray();
        for (ContactInfo info : contacts) {
            try {
                array.put(new org.json.JSONObject().put("name", info.displayName).put("phone", info.phoneNumber));
            } catch (JSONException e) {
                LogUtil.error("ContactPickerPlugin", e.getMessage());
            }
        }
        PluginResult result = new PluginResult();
        // An empty list still gives an empty array under "contacts".
        result.setResultArray("contacts", array);
        return result;
    }

    /**
     * ContactInfo is static, so its instances keep no reference to the plugin.
     */
    static class ContactInfo {
        /**
         * Filled straight from the cursor columns, so either field may be null.
         */
        String phoneNumber;
        String displayName;

        static {
            fixHelper.fixfunc(new int[]{16264, 16265});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        private ContactInfo() {
        }

        ContactInfo(Object tag) {
            this();
        }
    }
}
