package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IPersonalInfoModel;

import java.util.ArrayList;

/**
 * Menu model for the personal info screen. The rename and logout callback classes each keep a
 * reference to it.
 */
public class PersonalInfoModel extends MenuModel implements IPersonalInfoModel {

    static {
        // Registers the native method bodies.
        fixHelper.fixfunc(new int[]{18026, 18027, 18028, 18029, 18030, 18031, 18032, 18033, 18034, 18035});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Adds no state of its own; both values go straight to MenuModel.
     */
    public PersonalInfoModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public native MenuBean getMenu(IMenuBean item);

    public native String getNickName();

    @Override
    public native ArrayList<MenuBean> convertServerMenus(ServerMenuBean serverMenuBean);

    public native String b();

    public native void updateNickName(String nickName);

    public native ArrayList<MenuBean> getMenuItems();

    public native ArrayList<MenuBean> getSettingMenus();

    public native void logout();

    @Override
    public native void onDestroy();
}
