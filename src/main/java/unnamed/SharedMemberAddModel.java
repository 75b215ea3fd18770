package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.shared.ISharedMemberAddModel;

import java.util.ArrayList;

/**
 * Model for adding a shared member.
 */
public class SharedMemberAddModel extends BaseModel implements ISharedMemberAddModel {

    /**
     * Not set by the constructor: the first getSharedMembers takes the application context.
     */
    private Context appContext;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18328, 18329, 18330});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SharedMemberAddModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * The accounts of the members the sent-shares list showed last for the logged-in user; empty
     * before that list has loaded once.
     */
    public ArrayList<String> getSharedMembers() {
        ArrayList<String> members = new ArrayList<>();
        User user = SyteNoUserManager.getInstance().getUser();
        if (user == null) {
            return members;
        }
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        String saved = appContext.getSharedPreferences(SharedMemberModel.PREFS_SHARED_MEMBERS, Context.MODE_PRIVATE)
                .getString(user.getUid(), null);
        if (saved != null) {
            members.addAll(JSON.parseArray(saved, String.class));
        }
        return members;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
