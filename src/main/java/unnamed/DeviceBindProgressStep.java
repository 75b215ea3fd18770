/*
 * One Runnable per countdown second. It computes the bar position for its step and passes it to
 * the presenter's view with a 1000 ms animation, unless the presenter has already finished.
 */
package unnamed;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

/**
 * One countdown step posted by runProgress. It carries start, end, the step number (from 1 to
 * total) and the step count.
 */
class DeviceBindProgressStep implements Runnable {
    int end;
    int start;
    int elapsed;
    int total;
    DeviceBindPresenter presenter;

    static {
        fixHelper.fixfunc(new int[]{127, 128});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    /**
     * The arguments come end before start, matching the call in runProgress.
     */
    DeviceBindProgressStep(DeviceBindPresenter p, int e, int s, int t, int to){
        this.presenter = p;
        this.end = e;
        this.start = s;
        this.elapsed = t;
        this.total = to;
    }

    @Override
    public void run() {
        // Steps already queued when the run ends are dropped here, so the bar does not move after
        // the finish.
        if (presenter.finished) {
            return;
        }
        // the bar goes from start to end over the steps; each step animates for the second it lasts
        float progress = start + (end - start) * (float) elapsed / total;
        // E.g. start 0, end 100 and step 30 of 120 give 25.0, animated over 1000 ms.
        presenter.view.setConnectProgress(progress, 1000);
    }
}
