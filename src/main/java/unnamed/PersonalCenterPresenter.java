/*
 * Backs the personal-center page. It fills the nickname, user name and function menu from a
 * PersonalCenterModel and turns menu taps into tracked events and URL navigation. It registers on
 * the SDK event bus at construction so that a PersonalInfoEventModel refreshes the nickname;
 * onDestroy releases the model and unregisters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tuya.smart.android.base.SyteNoSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.syteno.stencil.activity.personalCenter.PersonalInfoActivity;
import com.syteno.stencil.activity.personalCenter.SettingActivity;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.PersonalInfoEvent;
import com.syteno.stencil.event.type.PersonalInfoEventModel;
import com.syteno.stencil.model.persionalCenter.IPersonalCenterModel;
import com.syteno.stencil.view.IPersonalCenterView;

import java.util.ArrayList;

public class PersonalCenterPresenter extends BasePresenter implements PersonalInfoEvent {

    private final Context context;
    private final IPersonalCenterView view;
    private final IPersonalCenterModel model;

    /**
     * Set by getMenuList and null before it, in which case onMenuItemClick does nothing.
     */
    private ArrayList<MenuBean> menuList;

    public PersonalCenterPresenter(Context context, IPersonalCenterView view) {
        this.context = context;
        this.view = view;
        model = new PersonalCenterModel(context, mHandler);
        registerEventBus();
    }

    public void openSettings() {
        ActivityNavigator.startActivity((Activity) context, SettingActivity.class, 0, false);
    }

    private void registerEventBus() {
        SyteNoSdk.getEventBus().register(this);
    }

    public void refreshNickAndUser() {
        view.setNickName(model.getNickName());
        view.setUserName(model.getUserName());
    }

    public void getMenuList(Resources resources) {
        menuList = model.getFuncMenus();
        view.updateViewWithAdapter(menuList);
    }

    public void onMenuItemClick(int position) {

        if (menuList != null) {
            MenuBean menuBean = menuList.get(position);
            // Null entries and divider rows are ignored.
            if (menuBean == null || menuBean.isDivider()) return;

            String event = menuBean.getEventName();
            // Rows without an event name are not tracked but still navigate.
            if (!TextUtils.isEmpty(event))
                EventTracker.onEvent(context, event);

            if (menuBean.isNeedShowRedDot()) {
                // The flag is cleared on the bean only; nothing here redraws the view.
                menuBean.setNeedShowRedDot(false);
            }

            String uri = menuBean.getUri();
            // The verify row, recognised by its icon name "ty_me_verify", ignores its own URI: it
            // opens the bind page when the user has no mobile and the change page otherwise.
            if (menuBean.getIcon().equals("ty_me_verify")) {
                User user = SyteNoUserManager.getInstance().getUser();
                if (TextUtils.isEmpty(user.getMobile())) {
                    uri = UrlRouter.getBindCellphoneUrl();
                } else {
                    uri = UrlRouter.getBindCellphoneChangeUrl();
                }
            }

            UrlRouter urlParser = new UrlRouter(uri);
            urlParser.open(context);
        }
    }

    public void openPersonalInfo() {
        ActivityNavigator.startActivity((Activity) context, PersonalInfoActivity.class, 0, false);
    }

    @Override
    public void onEvent(PersonalInfoEventModel event) {
        // Only the nickname is refreshed on this event; the user name keeps its value.
        view.setNickName(model.getNickName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
        SyteNoSdk.getEventBus().unregister(this);
    }
}
