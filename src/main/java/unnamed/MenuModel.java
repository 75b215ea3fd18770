package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IMenuModel;

import java.util.ArrayList;

/**
 * Base class for server-backed menus. It converts, parses and saves menus and leaves getMenu to
 * each subclass.
 */
public abstract class MenuModel extends BaseModel implements IMenuModel {
    private BleCache modelContext;
    private Business.ResultListener<ServerMenuBean> resultListener;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19597, 19598, 19599, 19600, 19601});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public MenuModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Converts the server menu bean into the list of MenuBean entries shown to users.
     */
    public native ArrayList<MenuBean> convertServerMenus(ServerMenuBean serverMenuBean);

    /**
     * Each subclass maps menu entries to MenuBean in its own way.
     */
    public abstract MenuBean getMenu(IMenuBean iMenuBean);

    /**
     * Parses menus from JSON text.
     */
    public native ArrayList<MenuBean> parseMenus(String jsonObject);

    /**
     * Saves the server menus and reports the outcome as a Result.
     */
    public native Result saveMenus(ServerMenuBean serverMenuBean);

    @Override
    public native void onDestroy();
}
