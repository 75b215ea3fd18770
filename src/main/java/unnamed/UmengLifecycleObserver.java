/*
 * Sets up the MobclickAgent analytics when an activity is created. onCreated keeps the activity
 * and posts an InitUmengTask to Coordinator, which calls back into initUmeng. The other lifecycle
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.task.Coordinator;
import com.syteno.stencil.app.SmartApplication;
import com.umeng.analytics.MobclickAgent;

public class UmengLifecycleObserver implements SmartApplication.CrossActivityLifecycleCallback {

    private Context activity;

    static void initUmengOf(UmengLifecycleObserver observer) {
        observer.initUmeng();
    }

    @Override
    public void onCreated(Activity activity) {
        // Each created activity replaces the stored one and posts another task, so initUmeng runs
        // once per created activity.
        this.activity = activity;
        Coordinator.postTask(new InitUmengTask(this,"initUmeng"));
    }

    @Override
    public void onStarted(Activity activity) {

    }

    @Override
    public void onStopped(Activity activity) {

    }

    @Override
    public void onDestroyed(Activity activity) {

    }

    private void initUmeng(){
        LogUtil.debug("UmengCrossActivityLifecycleObserver","initUmeng");
        MobclickAgent.setDebugMode(false);
        // The session continuation time is 30000 ms, that is 30 seconds.
        MobclickAgent.setSessionContinueMillis(30000L);
        MobclickAgent.openActivityDurationTrack(false);
        // Catching of uncaught exceptions follows AppConfig.enabled, and encryption below is set
        // to its opposite.
        MobclickAgent.setCatchUncaughtExceptions(AppConfig.enabled);

        // Any Throwable from enableEncrypt is swallowed, so the settings made above stay in
        // effect.
        try {
            MobclickAgent.enableEncrypt(!AppConfig.enabled);
        } catch (Throwable ex) {
            // ignored
        }

    }
}
