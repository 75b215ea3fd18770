/*
 * Tests the scene introduction screen's timed texts by driving Robolectric's main looper clock
 * directly. One controller builds the activity and is kept so the test can pause and resume it. It
 * advances time in steps, checks the expected text at each point, and ends by tapping skip.
 */
package com.syteno.stencil.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.syteno.stencil.R;
import com.syteno.stencil.activity.scene.ScenesDefaultAnimatedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The scene introduction. No screen of the app opens it, so the test opens it as the system
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneIntroTest {

    @Test
    public void textsFollowTheirTimesAndSkipCloses() {
        ActivityController<ScenesDefaultAnimatedActivity> controller =
                Robolectric.buildActivity(ScenesDefaultAnimatedActivity.class).setup();
        ScenesDefaultAnimatedActivity intro = controller.get();
        TextView info = intro.findViewById(R.id.tv_demo_info);
        // Right after setup no text has been shown yet.
        assertEquals("", info.getText().toString());
        // At 1100 ms of looper time the first text is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(intro.getString(R.string.ty_smart_scene_demo_info1), info.getText().toString());
        // 1100 + 6500 = 7600 ms in total, by which time the third text is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(intro.getString(R.string.ty_smart_scene_demo_info3), info.getText().toString());
        // The user leaves the screen for a moment and comes back: the texts go on.
        controller.pause();
        controller.resume();
        // A further 8500 ms after the resume brings the total to 16100 ms, and the fifth text
        // shows, so the pause did not stop the sequence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8500));
        assertEquals(intro.getString(R.string.ty_smart_scene_demo_info5), info.getText().toString());
        intro.findViewById(R.id.tv_demo_skip).performClick();
        // Skip finishes the screen at once, without idling the looper.
        assertTrue(intro.isFinishing());
    }
}
