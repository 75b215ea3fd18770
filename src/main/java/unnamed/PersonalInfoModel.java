package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.android.user.model.LoginWithPhoneModel;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IPersonalInfoModel;

import java.util.ArrayList;
import java.util.Arrays;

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

    /**
     * A row of the personal info screen; the nickname row shows the current nickname.
     */
    @Override
    public MenuBean getMenu(IMenuBean item) {
        MenuBean menu = new MenuBean();
        menu.setTitle(item.getTitle());
        if ("nick_name".equals(item.getTag())) {
            menu.setSubTitle(Html.fromHtml(getNickName()));
        } else if (!TextUtils.isEmpty(item.getSubTitle())) {
            menu.setSubTitle(Html.fromHtml(item.getSubTitle()));
        }
        menu.setIcon(item.getIcon());
        menu.setTag(item.getTag());
        menu.setUri(item.getTarget());
        menu.setEventName(item.getEventName());
        menu.setData(item);
        return menu;
    }

    public String getNickName() {
        User user = SyteNoUserManager.getInstance().getUser();
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }

    /**
     * Each screen list is one group of its own, so the blocks follow each other without divider
     * rows.
     */
    @Override
    public ArrayList<MenuBean> convertServerMenus(ServerMenuBean serverMenuBean) {
        ArrayList<MenuBean> menus = new ArrayList<>();
        if (serverMenuBean == null) {
            return menus;
        }
        for (ArrayList<IMenuBean> block : Arrays.asList(serverMenuBean.getBlock_1(), serverMenuBean.getBlock_2(),
                serverMenuBean.getBlock_3())) {
            if (block != null) {
                for (IMenuBean item : block) {
                    menus.add(getMenu(item));
                }
            }
        }
        return menus;
    }

    /**
     * The user's phone number, or null when none is bound.
     */
    public String b() {
        User user = SyteNoUserManager.getInstance().getUser();
        return user == null || TextUtils.isEmpty(user.getMobile()) ? null : user.getMobile();
    }

    /**
     * The outcome comes back as message 2 (with the new name) or 1 (error).
     */
    public void updateNickName(String nickName) {
        new LoginWithPhoneModel(context, new SafeHandler(this)).reNickName(nickName, new NickNameUpdateCallback(this, nickName));
    }

    /**
     * Nickname and phone rows.
     */
    public ArrayList<MenuBean> getMenuItems() {
        return convertServerMenus(MenuBuilder.buildAccountMenu(context, b()));
    }

    /**
     * Password and gesture rows.
     */
    public ArrayList<MenuBean> getSettingMenus() {
        return convertServerMenus(MenuBuilder.buildProfileMenu(context));
    }

    /**
     * Ends the session in the cloud; message 4 on success, 3 on failure.
     */
    public void logout() {
        SyteNoUserManager.getInstance().logout(new PersonalInfoLogoutCallback(this));
    }

    static void resultSuccessOf(PersonalInfoModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    static void resultErrorOf(PersonalInfoModel model, int what, String code, String error) {
        model.resultError(what, code, error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
