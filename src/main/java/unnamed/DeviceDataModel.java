/*
 * Three cloud requests built the same way. Each names its action at version 1.0, posts its
 * arguments and requires a session. The inherited asyncRequest then parses the answer into the
 * listener's type: UiBean, String or CssTtfBean.
 */
package unnamed;

import com.syteno.stencil.bean.CssTtfBean;
import com.syteno.stencil.bean.UiBean;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * Cloud requests for the files a device panel needs: the UI package of a panel and the panels'
 * icon font. Used by UiDownloadModel and CssTtfModel. The action names are this app's own.
 */
public class DeviceDataModel extends Business {

    /**
     * Private to this class; each request method uses exactly one of these names.
     */
    private static final String API_PANEL_UI_INFO = "s.m.panel.ui.info";
    private static final String API_PANEL_ICON_FONT = "s.m.panel.iconfont.info";
    private static final String API_PRODUCT_LANG = "s.m.product.lang";

    public DeviceDataModel() {
    }

    /**
     * Asks where the UI package {@code ui} ("id_version", as in DevBean.ui) of device
     * {@code devId} is downloaded from.
     */
    public void requestUiInfo(String devId, String ui, ResultListener<UiBean> listener) {
        ApiParams apiParams = new ApiParams(API_PANEL_UI_INFO, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("ui", ui);
        apiParams.setSessionRequire(true);
        // devId and ui are posted unchecked, so a null goes straight into the request; the
        // download location comes back as a UiBean.
        asyncRequest(apiParams, UiBean.class, listener);
    }

    /**
     * Asks for the translations of product {@code productId}'s panel texts, as of
     * {@code i18nTime}: a JSON object of key to text, handed over as that text.
     */
    public void requestProductLang(String productId, long i18nTime, ResultListener<String> listener) {
        ApiParams apiParams = new ApiParams(API_PRODUCT_LANG, "1.0");
        apiParams.putPostData("productId", productId);
        apiParams.putPostData("i18nTime", i18nTime);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, String.class, listener);
    }

    /**
     * Asks for the current icon font of the panels.
     */
    public void requestIconFont(ResultListener<CssTtfBean> listener) {
        ApiParams apiParams = new ApiParams(API_PANEL_ICON_FONT, "1.0");
        // Takes no arguments, because the font request names no device or product.
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, CssTtfBean.class, listener);
    }
}
