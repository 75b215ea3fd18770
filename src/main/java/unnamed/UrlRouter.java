package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.sdk.TuyaUser;
import com.syteno.stencil.event.EventSender;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlRouter extends UrlParser {
    private String actionName = "";
    /**
     * startActivity
     */
    private Class targetClass;
    /**
     * intent.putExtra
     */
    private Map<String, String> params2;

    /**
     * This prefix is mutable and shared. parse replaces it for every later check, including
     * isRouterUrl, resolve and new routers; reset only returns the current value.
     */
    public static String SCHEME = "syteNo://";

    public static void parse(String newStart) {
        SCHEME = newStart;
    }

    public static String reset() {
        return SCHEME;
    }

    public static String getBindCellphoneUrl() {
        return buildUrl("bind_cellphone");
    }

    public static String getBindCellphoneChangeUrl() {
        return buildUrl("bind_cellphone_change");
    }

    public static String buildUrl(String suffix) {
        return SCHEME + suffix;
    }

    /**
     * Routing targets are fixed here; the open methods only read them.
     */
    public UrlRouter(String url) {
        super(url);
        parseUrl(url);
    }

    /**
     * The query after the first "?" is split on "&" and then "=". A pair without "=" stores an
     * empty value, "a=b=c" stores only "b", and a repeated key keeps the last value. Values are
     * not URL-decoded here.
     */
    private void parseParams(String url) {
        if (url.contains("?")) {
            int index = url.indexOf("?");
            String segmentRes = url.substring(index + 1, url.length());
            params2 = new HashMap();
            String[] segments = segmentRes.split("&");
            for (String s : segments) {
                String[] keyValue = s.split("=");
                params2.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
    }

    public static boolean isRouterUrl(String url) {
        return url.startsWith(SCHEME) || url.startsWith("action://");
    }

    private void parseUrl(String url) {
        if (url == null) return;
        if (url.startsWith(SCHEME)) {
            // The page name follows the app's scheme: "browser?url=..." in syteNo://browser?url=...
            scheme = url.substring(SCHEME.length());
            // parseParams must see the full URL, because route then trims the query off the page
            // name.
            parseParams(url);
            route();
        } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            // The web URL is stored as given, without decoding.
            put("Uri", url);
            targetClass = PageActivityMap.getActivityClass("browser");
        } else if (url.startsWith("action://")) {
            actionName = url.substring("action://".length(), url.length());
        }

    }

    @Override
    protected String resolve(String url) {
        return TextUtils.isEmpty(url) ? "" //
                : url.startsWith(SCHEME) ? SCHEME //
                : url.startsWith("http://") ? "http://" //
                : url.startsWith("https://") ? "https://" //
                : "";
    }

    private void route() {
        // Text from "?" onward is dropped to get the page name, e.g. "browser?x" gives "browser".
        String activity = scheme;
        if (activity.contains("?")) {
            int index = activity.indexOf("?");
            activity = activity.substring(0, index);
        }
        scheme = activity;

        // Matching runs on the trimmed page name, so "devList?x=1" still gets its tab extra.
        addTabExtra(scheme);

        if (scheme.equals("browser")) {
            String urlDecoder = "";
            String url = params == null ? null : params.get("url");
            if (url != null) {
                try {
                    urlDecoder = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            put("Uri", urlDecoder);
        }
        // open starts this class only when the lookup returns non-null.
        targetClass = PageActivityMap.getActivityClass(activity);
    }

    private void addTabExtra(String activity) {
        if (activity.equals("devList")) {
            put("TAB_FRGMENT", String.valueOf(0));
        } else if (activity.equals("smartScene")) {
            put("TAB_FRGMENT", String.valueOf(3));
        } else if (activity.equals("profiles")) {
            put("TAB_FRGMENT", String.valueOf(2));
        }
    }

    public boolean open(Context context) {
        return openFull(context, false, false);
    }

    public boolean openFinish(Context context, boolean isFinished) {
        return openFull(context, isFinished, false);
    }

    /**
     * Opens no activity. It checks that the named device or group still exists, posts an event
     * naming it, then finishes the current activity with a slide animation. devId takes precedence
     * over groupId, and with neither it only finishes. The context must be an Activity.
     */
    private boolean openPanel(Context context) {

        String devId = params == null ? null : params.get("devId");
        if (!TextUtils.isEmpty(devId)) {
            if (TuyaUser.getDeviceInstance().getDev(devId) == null) {
                ToastHelper.show(context, R.string.ty_share_add_remove);
                return false;
            }
            EventSender.sendDevControlPanelOpenedEvent(devId);
        } else {
            String groupId = params == null ? null : params.get("groupId");
            if (!TextUtils.isEmpty(groupId)) {
                // Long.valueOf throws NumberFormatException for a non-numeric groupId.
                Long gId = Long.valueOf(groupId);
                if (TuyaUser.getDeviceInstance().getGroupBean(gId) == null) {
                    ToastHelper.show(context, R.string.ty_share_add_remove);
                    return false;
                }
                EventSender.sendJumpToGroupPage(gId);
            }
        }
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        return true;
    }

    /**
     * The order matters: the panel page is checked first, then an action name, then a mapped
     * class, and only the first that applies runs. Returns false for a null context or when none
     * applies. When isFinished is true, context must be an Activity because it is cast.
     */
    public boolean openFull(Context context, boolean isFinished, boolean addAnim) {
        if (context != null) {
            switch (scheme == null ? "" : scheme) {
                case "panel":
                    return openPanel(context);
            }
            if (!TextUtils.isEmpty(actionName)) {
                Intent intent = new Intent(actionName);
                // Action intents carry only the params extras.
                if (params != null && params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or Android throws.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (isFinished) {
                    ((Activity) context).finish();
                }
                // The slide animation applies only when the context is an activity.
                if (addAnim) {
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
                return true;
            }

            if (targetClass != null) {
                Intent intent = new Intent(context, targetClass);
                // params2 extras go in first and params second, so on a shared key the params
                // value wins.
                if (params2 != null && params2.size() != 0) {
                    for (Iterator iter = params2.entrySet().iterator(); iter.hasNext(); ) {
                        Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                }

                if (params != null && params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        intent.putExtra(entry.getKey(), entry.getValue());
                    }
                }
                if (!(context instanceof Activity)) {
                    //新建到新的Task内部
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (isFinished) {
                    ((Activity) context).finish();
                }
                if (addAnim) {
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }

                return true;
            }
        }
        return false;
    }

}
