package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.model.persionalCenter.shared.ISharedMemberAddModel;

import java.util.ArrayList;

/**
 * Model for adding a shared member.
 */
public class SharedMemberAddModel extends BaseModel implements ISharedMemberAddModel {

    /**
     * Not set by the constructor, so it is null until assigned.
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

    public native ArrayList<String> getSharedMembers();

    @Override
    public native void onDestroy();
}
