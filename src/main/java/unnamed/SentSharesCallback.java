/*
 * Handles the answer to the query for the people the user has shared with. Errors go straight to
 * the model's postError. On success it stores each person's mobile number as a JSON array, or the
 * username when the mobile is empty. The array goes in private preferences keyed by the current
 * user's uid, and the list is then posted to the model with code 50.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.bean.PersonBean;
import com.tuya.smart.sdk.api.IQueryUserShareListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the user share list query. Results arrive as a list of PersonBean.
 */
class SentSharesCallback implements IQueryUserShareListCallback {
    /**
     * Receives both outcomes. It is set once, in the constructor.
     */
    SharedMemberModel model;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{5133, 5134, 5135});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    SentSharesCallback(SharedMemberModel model) {
        this.model = model;
    }

    @Override
    public void onError(String code, String error) {
        model.postError(code, error);
    }

    @Override
    public void onSuccess(List<PersonBean> persons) {
        // Keeps the members' accounts for the add-member screen (SharedMemberAddModel).
        User user = SyteNoUserManager.getInstance().getUser();
        // Without a signed-in user there is no uid to key the entry, so nothing is stored, but the
        // result is still posted.
        if (user != null) {
            JSONArray accounts = new JSONArray();
            for (PersonBean person : persons) {
                // Example: a person with mobile "" and username "u1" is stored as "u1".
                accounts.add(TextUtils.isEmpty(person.getMobile()) ? person.getUsername() : person.getMobile());
            }
            // apply writes in the background, and the new value replaces any earlier list stored
            // for this uid.
            SyteNoSdk.getContext().getSharedPreferences(SharedMemberModel.PREFS_SHARED_MEMBERS, Context.MODE_PRIVATE)
                    .edit().putString(user.getUid(), accounts.toJSONString()).apply();
        }
        // A new list is posted, so the model does not hold the list passed to this callback.
        model.postResult(50, new ArrayList<>(persons));
    }
}
