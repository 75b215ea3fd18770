package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.syteno.stencil.adapter.SceneExecuteAdapter;
import com.syteno.stencil.bean.SceneTaskExecuteWrapper;
import com.syteno.stencil.view.scene.ISceneExecuteView;

import java.util.List;

import unnamed.SceneExecutePresenter;

/**
 * 场景执行界面
 */
public class SceneExecuteActivity extends AppCompatActivity implements ISceneExecuteView {

    /**
     * Public extra key that senders and this screen must share, so change it only through this
     * constant. The class extends AppCompatActivity rather than BaseActivity, so it has no
     * getPageName override like the other scene screens.
     */
    public static final String EXTRA_EXECUTE_SCENE = "extra_execute_scene";

    private RecyclerView mRvTaskList;
    private TextView mTvSceneName;
    private RelativeLayout mRlContent;

    private SceneExecuteAdapter mAdapter;
    private SceneExecutePresenter mPresenter;

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{7279, 7280, 7281, 7282, 7283, 7284, 7285, 7286, 7287});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    private native void initPresenter();

    private native void initView();

    @Override
    public native void updateSceneName(String name);

    @Override
    public native void updateSceneTaskList(List<SceneTaskExecuteWrapper> tasks);

    @Override
    public native void updateSceneTaskListItem(int index);

    @Override
    public native void resetContentLayoutHeight(int virtualKeyHeight, int contentOtherHeight);
}
