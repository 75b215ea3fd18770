/*
 * Shows a scene while it is run, with the scene name, a RecyclerView of task rows and a close
 * button handled by SceneExecuteCloseClickListener. The scene arrives as fastjson JSON under
 * EXTRA_EXECUTE_SCENE and is handed, together with this view, to a SceneExecutePresenter;
 * refreshView is then called on it. The presenter drives the screen through ISceneExecuteView:
 * updateSceneName sets the name, updateSceneTaskList replaces the rows, updateSceneTaskListItem
 * redraws one row and resetContentLayoutHeight sizes the layout. Unlike the other scene screens,
 * it extends AppCompatActivity directly.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.SceneReqBean;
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
     * Key whose value is a SceneReqBean as JSON, read once in initPresenter.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_execute);
        initView();
        // initView runs first, so the adapter and views exist when refreshView is called.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initPresenter() {
        SceneReqBean scene = JSONObject.parseObject(getIntent().getStringExtra(EXTRA_EXECUTE_SCENE), SceneReqBean.class);
        mPresenter = new SceneExecutePresenter(this, this, scene);
        mPresenter.refreshView();
    }

    private void initView() {
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mTvSceneName = (TextView) findViewById(R.id.tv_scene_name);
        mRvTaskList = (RecyclerView) findViewById(R.id.rv_task_list);
        mAdapter = new SceneExecuteAdapter(this);
        mRvTaskList.setLayoutManager(new LinearLayoutManager(this));
        mRvTaskList.setAdapter(mAdapter);
        findViewById(R.id.tv_close).setOnClickListener(new SceneExecuteCloseClickListener(this));
    }

    @Override
    public void updateSceneName(String name) {
        mTvSceneName.setText(name);
    }

    @Override
    public void updateSceneTaskList(List<SceneTaskExecuteWrapper> tasks) {
        mAdapter.updateData(tasks);
    }

    @Override
    public void updateSceneTaskListItem(int index) {
        // index is a position in the list last given to updateSceneTaskList, and only that row is
        // rebound.
        mAdapter.notifyItemChanged(index);
    }

    /**
     * Sizes the dialog: the whole content and the task list within it, in pixels.
     */
    @Override
    public void resetContentLayoutHeight(int virtualKeyHeight, int contentOtherHeight) {
        // virtualKeyHeight becomes the content layout height and contentOtherHeight the task list
        // height. Each params object is changed in place and set back so the view lays out again.
        ViewGroup.LayoutParams content = mRlContent.getLayoutParams();
        content.height = virtualKeyHeight;
        mRlContent.setLayoutParams(content);
        ViewGroup.LayoutParams list = mRvTaskList.getLayoutParams();
        list.height = contentOtherHeight;
        mRvTaskList.setLayoutParams(list);
    }
}
