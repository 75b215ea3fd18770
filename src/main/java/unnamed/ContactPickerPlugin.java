package unnamed;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;

import java.util.List;

/**
 * The work happens in native methods. Java holds only the column list and one callback context.
 */
public class ContactPickerPlugin extends WebPlugin {

    private static String[] contactColumns = null;
    private CallBackContext callbackContext;

    static {
        // bind this class's native methods through the hot-fix helper
        fixHelper.fixfunc(new int[]{26920, 26921, 26922, 26923, 26924, 26925, 26926});
        // This runs after fixfunc, so contactColumns stays null until this line.
        __clinit__();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static void __clinit__() {
        // These are ContactsContract column names: display_name is the contact's name, and data1
        // holds the number on phone rows.
        contactColumns = new String[]{"display_name", "data1"};
    }

    public ContactPickerPlugin() {
    }

    private native List<ContactInfo> queryContacts(String selection, String selectionArg, String sortOrder);

    private native void pickContact(String selector, CallBackContext callbackContext);

    private native void sendContacts(CallBackContext callbackContext);

    private native void getContact(String selector, CallBackContext callbackContext);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native boolean execute(String action, String message, CallBackContext callbackContext);

    /**
     * ContactInfo is non-static, so each instance keeps a reference to its plugin.
     */
    class ContactInfo {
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

        /**
         * The tag is ignored. This constructor lets outside code get past the private no-argument
         * constructor.
         */
        ContactInfo(Object tag) {
            this();
        }
    }
}
