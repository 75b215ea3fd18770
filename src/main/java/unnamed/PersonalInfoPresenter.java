/*
 * Drives the personal-info page. It fills an info menu and a function menu from a
 * PersonalInfoModel, routes taps on either through one tag-based handler, renames the user and
 * logs out. Renaming is asynchronous: changeNickName shows a loading dialog and asks the model,
 * whose reply comes back through handleMessage. There, what 2 stores the name and refreshes the
 * list, what 1 toasts the error, and what 3 and 4 only record "setting_logout" analytics.
 * loadMenus must run before any click or rename reply, since both read the lists it fills.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.SyteNoUserManager;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.login.AccountConfirmActivity;
import com.syteno.stencil.activity.personalCenter.BindCellphoneActivity;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.model.persionalCenter.IPersonalInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInfoPresenter extends BasePresenter {

    private final Activity activity;
    private IPersonalInfoView view;
    private PersonalInfoModel model;

    /**
     * Filled by loadMenus; saveNickName edits the matching row of this list in place.
     */
    private ArrayList<MenuBean> infoMenus;
    private ArrayList<MenuBean> funcMenus;

    public PersonalInfoPresenter(Activity activity, IPersonalInfoView view) {
        this.activity = activity;
        this.view = view;
        model = new PersonalInfoModel(this.activity, mHandler);
    }

    public void loadMenus() {
        infoMenus = model.getMenuItems();
        view.updateInfoListViewWithAdapter(infoMenus);
        funcMenus = model.getSettingMenus();
        view.updateFuncListViewWithAdapter(funcMenus);
    }

    public void changeNickName(String titleName) {
        ProgressDialogUtil.showProgressRes(activity, R.string.loading);
        model.updateNickName(titleName);
    }

    public String getNickName() {
        return model.getNickName();
    }

    private void saveNickName(String nickName) {
        // The stored user is changed and saved back so later reads of it see the new nickname, and
        // EventSender then announces the change.
        User user = SyteNoUserManager.getInstance().getUser();
        user.setNickName(nickName);
        SyteNoUserManager.getInstance().saveUser(user);
        EventSender.personalInfoChanged();
        ProgressDialogUtil.dismiss();
        // 更改昵称后实时更新列表
        for (MenuBean bean : infoMenus) {
            // Only the first row tagged "nick_name" is updated, and the name goes through
            // Html.fromHtml, so markup in it is rendered.
            if ("nick_name".equals(bean.getTag())) {
                bean.setSubTitle(Html.fromHtml(nickName));
                break;
            }
        }
        view.updateInfoListViewWithAdapter(infoMenus);
    }

    public void onFuncItemClick(int position) {
        // Both menus share handleMenuClick and differ only in the list that is indexed.
        handleMenuClick(position, funcMenus);
    }

    public void onInfoItemClick(int position) {
        handleMenuClick(position, infoMenus);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is expected to carry a Result; case 3 reads its error through this
        // variable.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 1:
                ToastHelper.showToast(activity, ((Result) msg.obj).error);
                ProgressDialogUtil.dismiss();
                break;
            case 2: {
                // The Result's object is the new nickname string, and saveNickName also dismisses
                // the loading dialog.
                saveNickName((String) (((Result) msg.obj).getObj()));
                break;
            }
            case 3: {
                HashMap<String, String> config = new HashMap<>();
                // Tracks "setting_logout" with logout "0" plus the Result's error text; no dialog
                // is touched.
                config.put("logout", "0");
                config.put("msg", result.getError());
                EventTracker.onEventWithParams(activity, "setting_logout", config);
                break;
            }
            case 4: {
                HashMap<String, String> config = new HashMap<>();
                // Tracks the same event with logout "1" and no message.
                config.put("logout", "1");
                EventTracker.onEventWithParams(activity, "setting_logout", config);
                break;
            }

        }
        return super.handleMessage(msg);
    }

    private void handleMenuClick(int position, List<MenuBean> data) {

        // Clicks do nothing until loadMenus has filled the list.
        if (data == null)
            return;

        MenuBean menuBean = data.get(position);
        if (menuBean == null || menuBean.isDivider()) return;

        String event = menuBean.getEventName();
        if (!TextUtils.isEmpty(event))
            EventTracker.onEvent(activity, event);

        String tag = menuBean.getTag();
        // Rows without a tag are only tracked, never navigated.
        if (TextUtils.isEmpty(tag))
            return;
        User user = SyteNoUserManager.getInstance().getUser();
        switch (tag) {
            case "gesture_password":
                // The gesture password needs a bound email or mobile; with neither, the bind-phone
                // dialog replaces the row's URI.
                if (TextUtils.isEmpty(user.getEmail()) && TextUtils.isEmpty(user.getMobile())) {
                    showBindPhoneDialog();
                } else {
                    UrlRouter parser = new UrlRouter(menuBean.getUri());
                    parser.open(activity);
                }
                break;
            case "nick_name":
                // Hands the current nickname to the view's reNickName; the change request itself
                // goes through changeNickName.
                String nickName = getNickName();
                view.reNickName(nickName);
                break;

            case "change_gesture":
                GesturePasswordUtil.startGestureReset(activity);
                break;
            case "change_password":
                // A mobile number takes priority over email, so a user with both is confirmed by
                // the formatted mobile; the two calls differ only in the fifth argument, 1 versus
                // 0.
                if (!TextUtils.isEmpty(user.getMobile())) {
                    String strAccount = AccountUtil.formatMobile(user.getMobile());
                    AccountConfirmActivity.gotoAccountConfirmActivityForResult(
                            activity,
                            strAccount,
                            user.getPhoneCode(),
                            2,
                            1,
                            0);
                } else if (!TextUtils.isEmpty(user.getEmail())) {
                    String strAccount = user.getEmail();
                    AccountConfirmActivity.gotoAccountConfirmActivityForResult(
                            activity,
                            strAccount,
                            user.getPhoneCode(),
                            2,
                            0,
                            0);
                } else {
                    showBindPhoneDialog();
                }
                break;
            case "bind_phone":
                String uri = "";
                // This is the same choice as the verify row in PersonalCenterPresenter: the bind
                // page when there is no mobile, the change page otherwise.
                if (TextUtils.isEmpty(user.getMobile())) {
                    uri = UrlRouter.getBindCellphoneUrl();
                } else {
                    uri = UrlRouter.getBindCellphoneChangeUrl();
                }
                UrlRouter urlParser = new UrlRouter(uri);
                urlParser.open(activity);
                break;

        }
    }

    private void showBindPhoneDialog() {
        DialogUtil.a(activity,
                activity.getString(R.string.ty_bind_phone_num),
                activity.getString(R.string.ty_not_bind_phone_num),
                activity.getString(R.string.ty_bind_phone_num_now),
                activity.getString(R.string.cancel), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both handled buttons are tracked, and only the positive one opens the
                        // bind screen; other button values do nothing.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                EventTracker.onEvent(activity, "event_person_info_change_cancel");
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                EventTracker.onEvent(activity, "event_person_info_change_key_bind");
                                ActivityNavigator.startActivity(activity, BindCellphoneActivity.class, 0, false);
                                break;
                        }
                    }
                }
        ).show();
    }

    public void logout() {
        // view.onLogout and SessionUtil.logout2 run right after model.logout returns, without
        // waiting for any reply through handleMessage.
        model.logout();

        view.onLogout(null);
        SessionUtil.logout2(activity, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
