/*
 * Plays a short animated introduction to scenes with colour frames, two image views, a line of
 * text and a skip button handled by ScenesDemoSkipClickListener. A Handler runs
 * ScenesDemoFrameRunnable ANIMATE_DELAY after onCreate and after every onResume, and the pending
 * run is removed on pause, back press and destroy. Frame order is kept in mImageIndexList, and
 * text timing in the static parallel arrays TEXT_TIME and TEXT_RES. imageIndexListOf, textTimes
 * and textResources expose these to the package.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.syteno.stencil.R;

public class ScenesDefaultAnimatedActivity extends BaseActivity {

    public int[] images;
    public Handler handler;
    public Runnable runnable;
    public int count = 0;
    public ImageView imageView;
    public ImageView imageView2;

    /**
     * Milliseconds, used as the postDelayed delay.
     */
    static final int ANIMATE_DELAY = 550;
    /**
     * TEXT_TIME and TEXT_RES pair up by index, with five entries each, and are set by
     * initTextArrays.
     */
    private static int[] TEXT_TIME = null;
    private static int[] TEXT_RES = null;
    public TextView textView;
    private List<Integer> mImageIndexList;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{22060, 22061, 22062, 22063, 22064, 22065, 22066});
        // Filled in the static block, so the arrays are set before any instance or accessor reads
        // them.
        initTextArrays();
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    static List imageIndexListOf(ScenesDefaultAnimatedActivity activity) {
        return activity.mImageIndexList;
    }

    static int[] textTimes() {
        return TEXT_TIME;
    }

    static int[] textResources() {
        return TEXT_RES;
    }

    /**
     * The introduction keeps its full-screen theme from the manifest.
     */
    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenes_default_animated);
        // A room seen through the scene: dark, lamps coming on, lit.
        images = new int[]{R.color.scene_demo_frame1, R.color.scene_demo_frame2,
                R.color.scene_demo_frame3, R.color.scene_demo_frame4};
        // Indices 0 to 3 in order, one per frame.
        mImageIndexList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            mImageIndexList.add(i);
        }
        imageView = (ImageView) findViewById(R.id.iv_demo_frame);
        imageView2 = (ImageView) findViewById(R.id.iv_demo_frame2);
        textView = (TextView) findViewById(R.id.tv_demo_info);
        // The first frame shows at once, before the first delayed run.
        imageView.setImageResource(images[mImageIndexList.get(0)]);
        findViewById(R.id.tv_demo_skip).setOnClickListener(new ScenesDemoSkipClickListener(this));
        handler = new Handler();
        runnable = new ScenesDemoFrameRunnable(this);
        handler.postDelayed(runnable, ANIMATE_DELAY);
    }

    @Override
    public void onBackPressed() {
        // Removed before leaving, so no frame step runs while the activity finishes.
        handler.removeCallbacks(runnable);
        super.onBackPressed();
    }

    static void initTextArrays() {
        TEXT_TIME = new int[]{1000, 1500, 7000, 10000, 15000};
        TEXT_RES = new int[]{R.string.ty_smart_scene_demo_info1,
                R.string.ty_smart_scene_demo_info2,
                R.string.ty_smart_scene_demo_info3,
                R.string.ty_smart_scene_demo_info4,
                R.string.ty_smart_scene_demo_info5};
    }

    @Override
    protected String getPageName() {
        return ScenesDefaultAnimatedActivity.class.getSimpleName();
    }

    /**
     * The animation stops while the screen is away.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate has already posted once, so without this removal the first resume would leave
        // two pending runs.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, ANIMATE_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A run left queued would otherwise reach the views of a destroyed activity.
        handler.removeCallbacks(runnable);
    }

}
