/*
 * Runnable that UmengLifecycleObserver.onCreated queues on Coordinator. Its run calls the
 * observer's private initUmeng through the static initUmengOf, so analytics setup happens when the
 * coordinator runs the task, not inside onCreated.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.tuya.smart.android.common.task.Coordinator;

class InitUmengTask extends Coordinator.TaggedRunnable {

    // Binds the native method bodies; the version check never holds
    static {
        fixHelper.fixfunc(new int[]{4546, 4547});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The tag goes to TaggedRunnable; the observer passes "initUmeng".
     */
    InitUmengTask(UmengLifecycleObserver observer, String tag) {
        super(tag);
        this.observer = observer;
    }

    UmengLifecycleObserver observer;

    @Override
    public void run() {
        UmengLifecycleObserver.initUmengOf(observer);
    }
}
