/*
 * Resolves page names from routing to the Activity class that shows them. The table is filled once
 * in a static block and only read afterwards. Several names map to the same class: "devList",
 * "profiles" and "smartScene" all open HomeGroupActivity, so the class alone does not tell those
 * pages apart.
 */
package unnamed;

import android.app.Activity;

import com.syteno.stencil.activity.GesturePasswordGuideActivity;
import com.syteno.stencil.activity.alarm.AlarmActivity;
import com.syteno.stencil.activity.alarm.AlarmSettingActivity;
import com.syteno.stencil.activity.base.BrowserActivity;
import com.syteno.stencil.activity.home.HomeGroupActivity;
import com.syteno.stencil.activity.personalCenter.AboutActivity;
import com.syteno.stencil.activity.personalCenter.BindCellphoneActivity;
import com.syteno.stencil.activity.personalCenter.BindCellphoneSuccActivity;
import com.syteno.stencil.activity.personalCenter.ENVActivity;
import com.syteno.stencil.activity.personalCenter.FeedbackActivity;
import com.syteno.stencil.activity.personalCenter.MessageActivity;
import com.syteno.stencil.activity.personalCenter.SettingActivity;
import com.syteno.stencil.activity.personalCenter.TasteCenterActivity;
import com.syteno.stencil.activity.personalCenter.shared.SelectShareDevsActivity;
import com.syteno.stencil.activity.personalCenter.shared.SharedActivity;
import com.syteno.stencil.activity.reactNative.TYRCTBeforeActivity;
import com.syteno.stencil.activity.reactNative.TYRCTSmartPanelActivity;
import com.syteno.stencil.component.qrcode.android.CaptureActivity;
import com.syteno.stencil.gesturePassword.GesturePasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class PageActivityMap {
    /**
     * Written only while the class loads; getActivityClass only reads it.
     */
    private static final Map<String, Class<? extends Activity>> pageActivities = new HashMap<>();

    static {
        // Three keys share one class; any distinction between these pages has to travel outside
        // this table.
        pageActivities.put("devList", HomeGroupActivity.class);
        pageActivities.put("profiles", HomeGroupActivity.class);
        pageActivities.put("smartScene", HomeGroupActivity.class);
        pageActivities.put("addAlarm", AlarmSettingActivity.class);
        pageActivities.put("alarm", AlarmActivity.class);
        pageActivities.put("browser", BrowserActivity.class);
        // "rn" and "panel" lead to two different React Native activities.
        pageActivities.put("rn", TYRCTBeforeActivity.class);
        pageActivities.put("experience", TasteCenterActivity.class);
        pageActivities.put("messageCenter", MessageActivity.class);
        pageActivities.put("about", AboutActivity.class);
        pageActivities.put("helpAndFeedBack", FeedbackActivity.class);
        pageActivities.put("addNewFriend", SelectShareDevsActivity.class);
        pageActivities.put("setting", SettingActivity.class);
        pageActivities.put("bind_cellphone", BindCellphoneActivity.class);
        pageActivities.put("bind_cellphone_change", BindCellphoneSuccActivity.class);
        pageActivities.put("friend", SharedActivity.class);
        pageActivities.put("env", ENVActivity.class);
        pageActivities.put("gesture_guide", GesturePasswordGuideActivity.class);
        pageActivities.put("change_gesture", GesturePasswordActivity.class);
        pageActivities.put("scan", CaptureActivity.class);
        pageActivities.put("panel", TYRCTSmartPanelActivity.class);
    }
    /**
     * Returns null for any name not in the table, including null, since HashMap allows a null key;
     * callers must handle that case.
     */
    public static Class<? extends Activity> getActivityClass(String pageName){
        return pageActivities.get(pageName);
    }
}
