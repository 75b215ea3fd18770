package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.syteno.stencil.app.StencilApp;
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

    private ArrayList<MenuBean> menuList;

    public AboutModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * An about row: the version row shows the installed version, and the update row a red dot
     * while the last check found a newer version.
     */
    @Override
    public MenuBean getMenu(IMenuBean original) {
        MenuBean menu = new MenuBean();
        menu.setTitle(original.getTitle());
        if (!TextUtils.isEmpty(original.getSubTitle())) {
            menu.setSubTitle(Html.fromHtml(original.getSubTitle()));
        }
        if ("version".equals(original.getTarget())) {
            menu.setSubTitle(StencilApp.appVersion);
        } else if ("checkVersion".equals(original.getTarget())) {
            menu.setNeedShowRedDot(PreferenceUtil.getBoolean("update_has_new_version"));
        }
        menu.setIcon(original.getIcon());
        menu.setTag(original.getTag());
        menu.setUri(original.getTarget());
        menu.setEventName(original.getEventName());
        menu.setData(original);
        return menu;
    }

    /**
     * Built again on each call, so the rows show the current update state.
     */
    @Override
    public ArrayList<MenuBean> getMenuList() {
        initMenus();
        return menuList;
    }

    /**
     * Public, so callers can build the menu list before reading it.
     */
    public void initMenus() {
        menuList = convertServerMenus(MenuBuilder.buildAboutMenu(context, true));
    }

    @Override
    public void onDestroy() {
        menuList = null;
        super.onDestroy();
    }
}
