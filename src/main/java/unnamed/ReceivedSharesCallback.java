/*
 * Passes the outcome of the received-share user list query to SharedMemberModel. Errors go to
 * postError with their code and message; on success, a copy of the person list is posted with
 * result code 51.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IQueryReceivedShareUserListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the received share user list query. It has the same shape as SentSharesCallback
 * but a different interface.
 */
class ReceivedSharesCallback implements IQueryReceivedShareUserListCallback {
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{5328, 5329, 5330});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ReceivedSharesCallback(SharedMemberModel model) {
        this.model = model;
    }

    @Override
    public void onError(String code, String error) {
        model.postError(code, error);
    }

    @Override
    public void onSuccess(List<PersonBean> persons) {
        // The list is copied into a new ArrayList so the model holds its own list; a null persons
        // list throws NullPointerException here.
        model.postResult(51, new ArrayList<>(persons));
    }
}
