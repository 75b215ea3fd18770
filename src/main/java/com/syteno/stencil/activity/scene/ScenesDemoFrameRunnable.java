/*
 * Drives the scene demo animation. Each run shows two frames from the activity's frame index list,
 * advances the shared count, picks the text for the elapsed time, then posts itself again after
 * ANIMATE_DELAY. It loops this way until it is removed from the handler.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.List;

/**
 * Runnable holding its activity. While it is queued anywhere, it keeps that activity reachable.
 */
class ScenesDemoFrameRunnable implements Runnable {
    ScenesDefaultAnimatedActivity val$activity;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{12535, 12536});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ScenesDemoFrameRunnable(ScenesDefaultAnimatedActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public void run() {
        ScenesDefaultAnimatedActivity activity = val$activity;
        List frames = ScenesDefaultAnimatedActivity.imageIndexListOf(activity);
        // The last frame stays behind the next one.
        activity.imageView2.setImageResource(activity.images[(Integer) frames.get(activity.count % frames.size())]);
        // count advances between the two image updates, so imageView2 gets frame n and imageView
        // gets frame n+1, and the modulo wraps round. With 4 indices and count 3, imageView2 shows
        // index 3 and imageView index 0. An empty list makes the % throw.
        activity.count++;
        activity.imageView.setImageResource(activity.images[(Integer) frames.get(activity.count % frames.size())]);
        // Each text shows from its time on, until the next one's.
        long elapsed = (long) activity.count * ScenesDefaultAnimatedActivity.ANIMATE_DELAY;
        // elapsed uses count after the increment, and the long cast keeps the product from
        // overflowing int. The loop scans from the end and takes the last time not after elapsed,
        // so times must be ascending and parallel to texts. Before the first time, no text is set.
        int[] times = ScenesDefaultAnimatedActivity.textTimes();
        int[] texts = ScenesDefaultAnimatedActivity.textResources();
        for (int i = times.length - 1; i >= 0; i--) {
            if (elapsed >= times[i]) {
                activity.textView.setText(texts[i]);
                break;
            }
        }
        // Posting at the end is what makes the loop; the loop stops only if this runnable is
        // removed from handler.
        activity.handler.postDelayed(this, ScenesDefaultAnimatedActivity.ANIMATE_DELAY);
    }
}
