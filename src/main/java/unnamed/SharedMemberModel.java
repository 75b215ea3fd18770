package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.TuyaDeviceShare;
import com.tuya.smart.sdk.TuyaMember;
import com.tuya.smart.sdk.api.share.ITuyaMember;
import com.syteno.stencil.model.persionalCenter.shared.ISharedModel;

/**
 * Model for sharing with members. The five callback classes each keep a reference to this model.
 */
public class SharedMemberModel extends BaseModel implements ISharedModel {
    /**
     * Not set by the constructor: the first invite creates it.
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

    /**
     * Accounts of the members the sent list showed last, per user (read by SharedMemberAddModel).
     */
    static final String PREFS_SHARED_MEMBERS = "shared_members";

    public void loadSentShares() {
        TuyaDeviceShare.getInstance().queryUserShareList(new SentSharesCallback(this));
    }

    /**
     * Tells the presenter that a request with no data to hand back has succeeded.
     */
    protected void a(int status) {
        resultSuccess(status, null);
    }

    /**
     * Hands a result to the presenter (for the callback classes of this package).
     */
    void postResult(int what, Object obj) {
        resultSuccess(what, obj);
    }

    /**
     * Hands a failed request's error to the presenter as message -30.
     */
    void postError(String code, String error) {
        resultError(-30, code, error);
    }

    public void removeSentShare(String id) {
        TuyaDeviceShare.getInstance().removeUserShare(Long.parseLong(id), new RemoveSentShareCallback(this));
    }

    public void inviteMember(String account, String name, String countryCode, String homeName) {
        if (tuyaMember == null) {
            tuyaMember = new TuyaMember(context);
        }
        tuyaMember.addMember(countryCode, account, name, homeName, new InviteMemberCallback(this));
    }

    public void loadReceivedShares() {
        TuyaDeviceShare.getInstance().queryShareReceivedUserList(new ReceivedSharesCallback(this));
    }

    public void removeMember(String memberId) {
        TuyaDeviceShare.getInstance().removeReceivedUserShare(Long.parseLong(memberId), new RemoveMemberCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tuyaMember != null) {
            tuyaMember.onDestroy();
        }
    }
}
