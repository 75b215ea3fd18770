/*
 * Base class for menu screens built from the app menu served by the cloud. requestServerMenus asks
 * app.menus in the current language. saveMenus stores the answer as JSON in SharedPrefs and
 * returns the converted rows in a Result, and loadSavedMenus rebuilds the rows from that saved
 * copy. convertServerMenus lays out the three blocks, while each subclass's getMenu decides how a
 * single item looks or drops it.
 */
package unnamed;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.ali.fixHelper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.syteno.stencil.bean.IMenuBean;
import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.bean.ServerMenuBean;
import com.syteno.stencil.model.persionalCenter.IMenuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MenuModel extends BaseModel implements IMenuModel {
    /**
     * Created on the first requestServerMenus and reused for later requests; onDestroy releases
     * it.
     */
    private BleCache modelContext;
    /**
     * Created together with modelContext, so the two are either both null or both set.
     */
    private Business.ResultListener<ServerMenuBean> resultListener;

    // Binds the native method bodies; the SDK check never passes.
    static {
        fixHelper.fixfunc(new int[]{19597, 19598, 19599, 19600, 19601});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Message carrying the menus just fetched from the cloud (converted), after they were saved.
     */
    public static final int WHAT_SERVER_MENUS = 0x3201;

    /**
     * Saved server menus, per user (SharedPrefs is the user's store).
     */
    private static final String KEY_SERVER_MENUS = "server_menu_json";

    public MenuModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Asks the cloud for the menus of the app in the current language; they are saved as they
     * come and shown from the saved copy (see {@link #loadSavedMenus()}).
     */
    protected void requestServerMenus() {
        if (modelContext == null) {
            modelContext = new BleCache();
            resultListener = new ServerMenusResultListener(this);
        }
        ApiParams params = new ApiParams("app.menus", "1.0");
        // The language is sent so the titles come back in the user's language.
        params.putPostData("lang", TyCommonUtil.getLang(context));
        params.setSessionRequire(true);
        modelContext.asyncRequest(params, ServerMenuBean.class, resultListener);
    }

    /**
     * The server menus saved last, converted; empty before the first answer.
     */
    protected ArrayList<MenuBean> loadSavedMenus() {
        // Gives an empty list when nothing is saved yet or when an empty string was saved.
        return parseMenus(SharedPrefs.getString(KEY_SERVER_MENUS));
    }

    static void resultSuccessOf(MenuModel model, int what, Object obj) {
        model.resultSuccess(what, obj);
    }

    /**
     * Blocks are taken in the order 1, 2, 3, and null or empty blocks are skipped. A divider row
     * goes between two blocks that are not skipped, so block 1 with two items, an empty block 2
     * and block 3 with one item give item, item, divider, item. Items for which getMenu returns
     * null are left out. A null bean gives an empty list.
     */
    public ArrayList<MenuBean> convertServerMenus(ServerMenuBean serverMenuBean) {
        ArrayList<MenuBean> menus = new ArrayList<>();
        if (serverMenuBean == null) {
            return menus;
        }
        List<ArrayList<IMenuBean>> blocks = Arrays.asList(serverMenuBean.getBlock_1(), serverMenuBean.getBlock_2(),
                serverMenuBean.getBlock_3());
        for (ArrayList<IMenuBean> block : blocks) {
            if (block == null || block.isEmpty()) {
                continue;
            }
            if (!menus.isEmpty()) {
                MenuBean divider = new MenuBean();
                divider.setDivider(true);
                menus.add(divider);
            }
            for (IMenuBean item : block) {
                MenuBean menu = getMenu(item);
                if (menu != null) {
                    menus.add(menu);
                }
            }
        }
        return menus;
    }

    /**
     * Maps one server item to a row; returning null leaves the item out.
     */
    public abstract MenuBean getMenu(IMenuBean iMenuBean);

    public ArrayList<MenuBean> parseMenus(String jsonObject) {
        if (TextUtils.isEmpty(jsonObject)) {
            return new ArrayList<>();
        }
        // The saved JSON is read back as a ServerMenuBean and laid out the same way as a fresh
        // answer.
        return convertServerMenus(JSON.parseObject(jsonObject, ServerMenuBean.class));
    }

    public Result saveMenus(ServerMenuBean serverMenuBean) {
        // A null bean is saved as an empty string, so loadSavedMenus returns an empty list
        // afterwards.
        SharedPrefs.putString(KEY_SERVER_MENUS, serverMenuBean == null ? "" : JSON.toJSONString(serverMenuBean));
        return new Result(convertServerMenus(serverMenuBean));
    }

    /**
     * Releases the BleCache only if a request created it.
     */
    @Override
    public void onDestroy() {
        if (modelContext != null) {
            modelContext.onDestroy();
        }
        super.onDestroy();
    }
}
