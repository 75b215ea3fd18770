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

    /**
     * A row of the personal center; the message center row shows a red dot while a message is
     * unread.
     */
    @Override
    public MenuBean getMenu(IMenuBean item) {
        MenuBean menu = new MenuBean();
        menu.setTitle(item.getTitle());
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            menu.setSubTitle(Html.fromHtml(item.getSubTitle()));
        }
        // The presenter reads the icon of every row it opens.
        menu.setIcon(item.getIcon() == null ? "" : item.getIcon());
        menu.setTag(item.getTag());
        menu.setUri(item.getTarget());
        menu.setEventName(item.getEventName());
        menu.setData(item);
        if (TextUtils.equals(item.getTarget(), UrlRouter.buildUrl("messageCenter"))) {
            menu.setNeedShowRedDot(PreferenceUtil.getBoolean("message_has_new"));
        }
        return menu;
    }

    @Override
    public String getNickName() {
        User user = SyteNoUserManager.getInstance().getUser();
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }

    @Override
    public String getUserName() {
        User user = SyteNoUserManager.getInstance().getUser();
        return user == null || user.getUsername() == null ? "" : user.getUsername();
    }

    /**
     * The app's own rows (as the theme flags allow) followed by the rows the cloud added, as
     * last saved; a fresh copy of the cloud's rows is asked for at the same time.
     */
    @Override
    public ArrayList<MenuBean> getFuncMenus() {
        ArrayList<MenuBean> menus = convertServerMenus(MenuBuilder.buildSettingsMenu(context));
        ArrayList<MenuBean> serverMenus = loadSavedMenus();
        if (!serverMenus.isEmpty()) {
            MenuBean divider = new MenuBean();
            divider.setDivider(true);
            menus.add(divider);
            menus.addAll(serverMenus);
        }
        requestServerMenus();
        return menus;
    }
}
