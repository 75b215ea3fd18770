/*
 * Builds the menu models for the profile, account, about and settings screens as ServerMenuBean
 * objects, each holding one list of IMenuBean rows in display order. Which rows appear depends on
 * boolean attributes read from the current theme, on the logged-in user, on the stored language
 * and on the debug flag. Each row carries a title, tag, optional subtitle, click value and target,
 * such as a routed URL, an asset page or a keyword. Some rows also carry an icon name, which
 * iconIds maps to a drawable.
 */
package unnamed;

import com.syteno.stencil.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.sdk.TuyaUser;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.ServerMenuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuBuilder {

    /**
     * Maps the icon names used by menu rows to drawable resources; filled once when the class
     * loads.
     */
    public static Map<String, Integer> iconIds = new HashMap<>();

    static {
        iconIds.put("ty_adduser_icon", R.drawable.tysmart_about_adduser);
        iconIds.put("ty_message_icon", R.drawable.ty_message_icon);
        iconIds.put("ty_feedback_icon", R.drawable.tysmart_about_feedback);
        iconIds.put("ty_about_icon", R.drawable.tysmart_about_about);
        iconIds.put("ty_about_help", R.drawable.tysmart_about_help);
        iconIds.put("ty_me_verify", R.drawable.ty_me_verify);
        iconIds.put("ty_me_heart", R.drawable.ty_me_heart);
        iconIds.put("ty_me_scan", R.drawable.ty_me_syis);
        iconIds.put("ty_task_add", R.drawable.ty_task_add);
    }

    public static boolean hasIconId(String name) {
        return iconIds.containsKey(name);
    }

    public static int getIconId(String name) {
        // Unboxing the map value throws NullPointerException for a name that is not in the map, so
        // callers check hasIconId first.
        return iconIds.get(name);
    }

    public static ServerMenuBean buildProfileMenu(Context context) {
        ServerMenuBean serverMenuBean = new ServerMenuBean();
        ArrayList<IMenuBean> arrayListOne = new ArrayList<>();
        IMenuBean menuBeanChangePw = new IMenuBean();
        menuBeanChangePw.setTitle(context.getString(R.string.ty_change_login_keyword));
        menuBeanChangePw.setTag("change_password");
        // The target is the row's own title, not a URL.
        menuBeanChangePw.setTarget(menuBeanChangePw.getTitle());
        menuBeanChangePw.setClick("1");
        menuBeanChangePw.setNeedToken("0");
        arrayListOne.add(menuBeanChangePw);
        // The theme attribute decides whether gesture rows exist at all; without it, the menu
        // holds only the change-password row.
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.is_gesture_password_support});
        boolean gesturePwdSupport = typedArray.getBoolean(0, false);
        // The TypedArray is recycled as soon as its value has been read, as the framework
        // requires.
        typedArray.recycle();
        if (gesturePwdSupport) {
            boolean isGestureSet = GesturePasswordUtil.isGestureSet();
            IMenuBean gestureMenuBean = new IMenuBean();
            gestureMenuBean.setTitle(context.getString(R.string.ty_profile_gesture));
            // With a pattern stored, two rows follow: one tagged operate_gesture with no target or
            // click value, and one that routes to changing the pattern.
            if (isGestureSet) {
                gestureMenuBean.setTag("operate_gesture");
                arrayListOne.add(gestureMenuBean);

                IMenuBean changeGestureMenuBean = new IMenuBean();
                changeGestureMenuBean.setTag("change_gesture");
                changeGestureMenuBean.setClick("1");
                changeGestureMenuBean.setTitle(context.getString(R.string.ty_change_gesture));
                changeGestureMenuBean.setTarget(UrlRouter.buildUrl("change_gesture"));
                arrayListOne.add(changeGestureMenuBean);
            } else {
                // With no pattern stored, a single row shows the not-set text in red font markup
                // and routes to the setup guide.
                String subTitle = "<font color=\"#ff0000\">" + context.getString(R.string.ty_gesture_not_set) + "</font>";
                gestureMenuBean.setSubTitle(subTitle);
                gestureMenuBean.setTag("gesture_password");
                gestureMenuBean.setTarget(UrlRouter.buildUrl("gesture_guide"));
                arrayListOne.add(gestureMenuBean);
            }
        }
        // Every builder fills only block 1 of the bean it returns.
        serverMenuBean.setBlock_1(arrayListOne);
        return serverMenuBean;
    }

    public static ServerMenuBean buildAccountMenu(Context context, final String mobile) {
        ServerMenuBean serverMenuBean = new ServerMenuBean();
        ArrayList<IMenuBean> arrayListOne = new ArrayList<>();
        IMenuBean menuBeanBind = new IMenuBean();
        // The title comes from the application context, while the other rows use the passed
        // context.
        menuBeanBind.setTitle(StencilApp.context.getString(R.string.ty_add_share_nickname));
        menuBeanBind.setTag("nick_name");
        menuBeanBind.setClick("1");
        menuBeanBind.setTarget(menuBeanBind.getTitle());
        menuBeanBind.setNeedToken("0");
        arrayListOne.add(menuBeanBind);
        IMenuBean cellPhone = new IMenuBean();
        cellPhone.setTitle(context.getResources().getString(R.string.phone_number));
        User user = TuyaUser.getUserInstance().getUser();
        // With no user, the phone row keeps only its title: it gets no tag, subtitle, click value
        // or target.
        if (user != null) {
            // When the username equals the given mobile, the row only shows that number and gets
            // no click value or target.
            if (mobile != null && user.getUsername().equals(mobile)) {
                cellPhone.setSubTitle(mobile);
            } else {
                cellPhone.setTag("bind_phone");
                String neverBind = context.getResources().getString(R.string.never_bind);
                String subTitle = "<font color=\"#ff0000\">" + neverBind + "</font>";
                String mobileBind = user.getMobile();
                // With no bound number, the row keeps the red never-bound subtitle and routes to
                // binding. With a bound number, the subtitle becomes that number and the row
                // routes to changing it.
                if (TextUtils.isEmpty(mobileBind)) {
                    cellPhone.setTarget(UrlRouter.buildUrl("bind_cellphone"));
                } else {
                    subTitle = mobileBind;
                    cellPhone.setTarget(UrlRouter.buildUrl("bind_cellphone_change"));
                }
                cellPhone.setSubTitle(subTitle);
                cellPhone.setClick("1");
                cellPhone.setNeedToken("0");
            }
        }
        arrayListOne.add(cellPhone);

        serverMenuBean.setBlock_1(arrayListOne);
        return serverMenuBean;
    }

    public static ServerMenuBean buildAboutMenu(Context context, boolean isPrivateNeed) {
        // Stored language 0 follows the system locale, 1 means Chinese, and any other value means
        // not Chinese.
        int langIndex = StorageHelper.getIntValue("TY_LANG", 0);
        boolean isChinese = false;
        if (langIndex == 0) {
            isChinese = TuyaUtil.isZh(StencilApp.context);
        } else if (langIndex == 1) {
            isChinese = true;
        }
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.is_faq_private_get_from_native,
                R.attr.is_website_shown});
        // Missing attributes default to native FAQ and privacy pages and to no website row.
        boolean faqPrivateFromNative = typedArray.getBoolean(0, true);
        boolean isWebsiteShown = typedArray.getBoolean(1, false);
        typedArray.recycle();
        ServerMenuBean serverMenuBean = new ServerMenuBean();
        ArrayList<IMenuBean> arrayListOne = new ArrayList<>();
        IMenuBean iMenu_features = new IMenuBean();
        iMenu_features.setTitle(StencilApp.context.getString(R.string.rate_us));
        iMenu_features.setTarget("rate");
        iMenu_features.setClick("1");
        iMenu_features.setNeedToken("0");
        arrayListOne.add(iMenu_features);

        if (isWebsiteShown) {
            IMenuBean webSiteMenu = new IMenuBean();
            webSiteMenu.setTitle(context.getString(R.string.ty_about_syteno));
            webSiteMenu.setClick("1");
            // The website URL comes from the network settings, with a built-in fallback, and a
            // trailing slash is added.
            webSiteMenu.setTarget(TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_WEB_URL, "http://www.smarthome.example") + "/");
            webSiteMenu.setNeedToken("0");
            arrayListOne.add(webSiteMenu);
        }

        if (isPrivateNeed) {
            IMenuBean privateMenu = new IMenuBean();
            privateMenu.setTitle(StencilApp.context.getString(R.string.privacy));
            // Native pages are bundled assets chosen by language. Otherwise the page is a web path
            // under the configured site, with the row title passed as the Title parameter.
            if (faqPrivateFromNative) {
                if (isChinese) {
                    privateMenu.setTarget("file:///android_asset/private_cn.html");
                } else {
                    privateMenu.setTarget("file:///android_asset/private_en.html");
                }
            } else {
                privateMenu.setTarget(TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_WEB_URL, "http://smart.smarthome.example") + "/private/index.html?Title=" + privateMenu.getTitle());
            }
            privateMenu.setClick("1");
            privateMenu.setNeedToken("0");
            arrayListOne.add(privateMenu);
        }
        IMenuBean versionMenu = new IMenuBean();
        versionMenu.setTitle(StencilApp.context.getString(R.string.current_version));
        // Unlike the rate and update-check rows, the version row has no click value. The keywords
        // rate, version and checkVersion act as targets in place of URLs.
        versionMenu.setTarget("version");
        versionMenu.setNeedToken("0");
        arrayListOne.add(versionMenu);

        IMenuBean updateMenu = new IMenuBean();
        updateMenu.setTitle(StencilApp.context.getString(R.string.version_check));
        updateMenu.setClick("1");
        updateMenu.setTarget("checkVersion");
        updateMenu.setNeedToken("0");
        arrayListOne.add(updateMenu);
        serverMenuBean.setBlock_1(arrayListOne);
        return serverMenuBean;
    }

    public static ServerMenuBean buildSettingsMenu(Context context) {

        // Here the language is a boolean read from AccountUtil, not the index that buildAboutMenu
        // reads, although both use the same key name.
        boolean isChinese = AccountUtil.getBooleanValue("TY_LANG");

        TypedArray typedArray = context.obtainStyledAttributes(new int[] {R.attr.is_faq_private_get_from_native,
                R.attr.is_taste_support, R.attr.is_scan_support});
        boolean faqPrivateFromNative = typedArray.getBoolean(0, true);
        boolean isTasteSupport = typedArray.getBoolean(1, false);
        boolean isScanSupport = typedArray.getBoolean(2, false);
        typedArray.recycle();

        ArrayList<IMenuBean> block_1 = new ArrayList<>();

        // Optional rows come first: the experience center and then scan, each behind a theme
        // attribute that defaults to off.
        if (isTasteSupport) {
            final IMenuBean menu_taste = new IMenuBean();
            menu_taste.setTitle(context.getString(R.string.experience_center));
            // Click values such as taste, scan, share and feedback name the row's action; the
            // message row and the about row both use about.
            menu_taste.setClick("taste");
            menu_taste.setIcon("ty_me_heart");
            menu_taste.setTag("taste");
            menu_taste.setTarget(UrlRouter.buildUrl("experience"));
            block_1.add(menu_taste);
        }

        if (isScanSupport) {
            IMenuBean menu_scan = new IMenuBean();
            menu_scan.setTitle(context.getString(R.string.ty_profile_scan));
            menu_scan.setClick("scan");
            menu_scan.setIcon("ty_me_scan");
            menu_scan.setTag("scan");
            menu_scan.setTarget(UrlRouter.buildUrl("scan?extra_source_from=1"));
            block_1.add(menu_scan);
        }

        //分享家庭成员
        {

            // These rows are always present, in this order: share, message center, FAQ, feedback,
            // about.
            IMenuBean menu_share = new IMenuBean();
            menu_share.setTitle(context.getString(R.string.menu_title_share));
            menu_share.setClick("share");
            menu_share.setIcon("ty_adduser_icon");
            menu_share.setTarget(UrlRouter.buildUrl("friend"));
            block_1.add(menu_share);
        }
        //消息中心
        {
            IMenuBean menu_message = new IMenuBean();
            menu_message.setTitle(context.getString(R.string.message_center));
            menu_message.setClick("about");
            menu_message.setIcon("ty_message_icon");
            menu_message.setTarget(UrlRouter.buildUrl("messageCenter"));
            block_1.add(menu_message);
        }
        {
            IMenuBean menu_faq = new IMenuBean();
            menu_faq.setTitle(StencilApp.context.getString(R.string.feedback_faq));
            menu_faq.setClick("1");
            menu_faq.setIcon("ty_about_help");
            menu_faq.setNeedToken("0");
            // The FAQ page is chosen the same way as the privacy page, asset or web, but with a
            // faq path.
            if (faqPrivateFromNative) {
                if (isChinese) {
                    menu_faq.setTarget("file:///android_asset/faq_cn.html");
                } else {
                    menu_faq.setTarget("file:///android_asset/faq_en.html");
                }
            } else {
                menu_faq.setTarget(TuyaSmartNetWork.getSetting(TuyaSmartNetWork.SETTING_WEB_URL, "http://smart.smarthome.example") + "/faq?Title=" + menu_faq.getTitle());
            }
            block_1.add(menu_faq);
        }
        {
            IMenuBean menu_feed_back = new IMenuBean();
            menu_feed_back.setTitle(context.getString(R.string.menu_title_feed_back));
            menu_feed_back.setClick("feedback");
            menu_feed_back.setIcon("ty_feedback_icon");
            menu_feed_back.setTarget(UrlRouter.buildUrl("helpAndFeedBack"));
            block_1.add(menu_feed_back);
        }
        {
            IMenuBean menu_about = new IMenuBean();
            menu_about.setTitle(context.getString(R.string.menu_title_about));
            menu_about.setClick("about");
            menu_about.setIcon("ty_about_icon");
            menu_about.setTarget(UrlRouter.buildUrl("about"));
            block_1.add(menu_about);
        }

        // In debug mode, two developer rows are added at the end, and both reuse the message icon.
        if (AppConfig.debugMode) {
            IMenuBean menu_rn = new IMenuBean();
            menu_rn.setTitle("React Native");
            menu_rn.setClick("rn");
            menu_rn.setIcon("ty_message_icon");
            menu_rn.setTarget(UrlRouter.buildUrl("rn"));
            block_1.add(menu_rn);
        }

        if (AppConfig.debugMode) {
            IMenuBean menu_env = new IMenuBean();
            menu_env.setTitle("测试环境切换");
            menu_env.setClick("env");
            menu_env.setIcon("ty_message_icon");
            menu_env.setTarget(UrlRouter.buildUrl("env"));
            block_1.add(menu_env);
        }

        ServerMenuBean serverMenuBean = new ServerMenuBean();
        serverMenuBean.setBlock_1(block_1);
        return serverMenuBean;
    }

}
