package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.model.persionalCenter.IPersonalCenterModel;

import java.util.ArrayList;

/**
 * Menu model for the personal center. Menu handling is inherited from MenuModel, and the interface
 * methods come below.
 */
public class PersonalCenterModel extends MenuModel implements IPersonalCenterModel {

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{19439, 19440, 19441, 19442, 19443});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Adds no state of its own; both values go straight to MenuModel.
     */
    public PersonalCenterModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native MenuBean getMenu(IMenuBean item);

    @Override
    public native String getNickName();

    @Override
    public native String getUserName();

    @Override
    public native ArrayList<MenuBean> getFuncMenus();
}
