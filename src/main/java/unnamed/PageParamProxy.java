/*
 * Answers page-info requests for one page, returning type "NONE" when its gateway can't be reached
 * and deferring to the base proxy otherwise.
 */
package unnamed;

import android.content.Context;

import com.syteno.stencil.component.webview.webview.TuyaWebView;

public class PageParamProxy extends BasePageProxy {
    private String pageType;
    private String pageId;

    @Override
    public void initWithArgs(Context context, TuyaWebView webView, Object[] objects) {
        this.context = context;
        // Slot 0 is skipped; slots 1 and 2 hold the page type and the page id.
        pageType = (String) objects[1];
        pageId = (String) objects[2];
    }

    @Override
    public void getPageInfo(String params, CallBackContext callbackContext) {
        PluginResult result = new PluginResult();
        // gatewayId - 无网关
        if (!AppUtil.isGatewayReachable(pageId)) {
            result.setKeyValue("type", "NONE");
            callbackContext.sendPluginResult(result);
            return;
        }
        super.getPageInfo(params, callbackContext);
    }
}
