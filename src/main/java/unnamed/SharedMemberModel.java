package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.api.share.ITuyaMember;
import com.syteno.stencil.model.persionalCenter.shared.ISharedModel;

/**
 * Model for sharing with members. The five callback classes each keep a reference to this model.
 */
public class SharedMemberModel extends BaseModel implements ISharedModel {
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    private ITuyaMember tuyaMember;

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18395, 18396, 18397, 18398, 18399, 18400, 18401, 18402});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public SharedMemberModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public native void loadSentShares();

    protected native void a(int status);

    public native void removeSentShare(String id);

    public native void inviteMember(String account, String name, String countryCode, String homeName);

    public native void loadReceivedShares();

    public native void removeMember(String memberId);

    @Override
    public native void onDestroy();
}
