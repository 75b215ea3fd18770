package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.model.persionalCenter.IAboutModel;

import java.util.ArrayList;

/**
 * About screen menu model, which supplies the concrete getMenu that MenuModel leaves abstract.
 */
public class AboutModel extends MenuModel implements IAboutModel {
    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19178, 19179, 19180, 19181, 19182});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public AboutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native MenuBean getMenu(IMenuBean original);

    @Override
    public native ArrayList<MenuBean> getMenuList();

    /**
     * Public, so callers can build the menu list before reading it.
     */
    public native void initMenus();

    @Override
    public native void onDestroy();
}
