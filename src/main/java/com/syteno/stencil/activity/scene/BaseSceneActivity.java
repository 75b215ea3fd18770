/*
 * Base screen for editing a scene: a name field plus separate condition and task lists, each a
 * RecyclerView with its own adapter, tap listener and long-press listener. onCreate sets the
 * layout, then runs initView, initMenu and the subclass's initPresenter in that order, so the
 * views exist before the presenter is made. The presenter fills the screen through showSceneName,
 * updateConditionList and updateTaskList, and the two add links ask it to open the device lists.
 * Static helpers let listener classes in this package reach the private dialog methods and the
 * superclass back handling. onDestroy has the presenter save the scene before releasing it.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.SceneConditionAdpater;
import com.syteno.stencil.adapter.SceneDeviceTaskAdapter;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.view.scene.ISceneEditView;

import java.util.List;

import unnamed.SceneEditPresenter;

public abstract class BaseSceneActivity extends BaseActivity implements View.OnClickListener, ISceneEditView {
    private SceneConditionAdpater mConditionAdapter;
    protected SceneDeviceTaskAdapter mListAdapter;
    protected RecyclerView mTaskRecyclerView;
    private RecyclerView mConditionRecyclerView;
    protected View mAddTaskTip;
    private View mAddConditionTip;
    protected EditText mTEtSceneName;

    protected SceneEditPresenter mPresenter;

    static {
        fixHelper.fixfunc(new int[]{26630, 26631, 26632, 26633, 26634, 26635, 26636, 26637, 26638, 26639, 26640, 26641,
                26642, 26643, 26644, 26645});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level entries for helper classes that hold this activity. The two dialog helpers
     * pick the showSelectDialog overload by bean type. superOnBackPressed bypasses the
     * hasSceneChanged check in onBackPressed.
     */
    static void showTaskSelectDialog(BaseSceneActivity activity, SceneDeviceTaskWapperBean taskBean) {
        activity.showSelectDialog(taskBean);
    }

    static void showConditionSelectDialog(BaseSceneActivity activity, SceneDeviceConditionWapperBean conditionBean) {
        activity.showSelectDialog(conditionBean);
    }

    static void superOnBackPressed(BaseSceneActivity activity) {
        activity.super$onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_edit);
        initView();
        initMenu();
        // Comes last, after the views that the presenter fills have been found.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The edited scene leaves the shared scene data with this screen.
            mPresenter.saveScene();
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onClick(View view) {
        // This activity is the click listener for both add links, so the view id tells them apart.
        // Any other id is ignored.
        if (view.getId() == R.id.tv_add_condition) {
            mPresenter.openConditionDeviceList();
        } else if (view.getId() == R.id.tv_add_task) {
            mPresenter.openTaskDeviceList();
        }
    }

    /**
     * Leaving with unsaved changes asks first.
     */
    @Override
    public void onBackPressed() {
        // A null presenter skips the check and leaves at once. Otherwise hasSceneChanged decides
        // whether DialogUtil.b gets SceneDiscardChangesListener, which holds this activity,
        // instead of leaving.
        if (mPresenter != null && mPresenter.hasSceneChanged()) {
            DialogUtil.b(this, getString(R.string.scene_discard_changes), new SceneDiscardChangesListener(this));
        } else {
            super.onBackPressed();
        }
    }

    protected void initView() {
        mTEtSceneName = (EditText) findViewById(R.id.et_scene_name);
        mConditionRecyclerView = (RecyclerView) findViewById(R.id.rv_condition_list);
        mTaskRecyclerView = (RecyclerView) findViewById(R.id.rv_task_list);
        mAddConditionTip = findViewById(R.id.tv_add_condition);
        mAddTaskTip = findViewById(R.id.tv_add_task);
        mAddConditionTip.setOnClickListener(this);
        mAddTaskTip.setOnClickListener(this);
        initConditionAdapter();
        initTaskAdapter();
    }

    protected void initMenu() {
        // The toolbar keeps its own menu, so it is not made the action bar.
        setDisplayHomeAsUpEnabled(v -> onBackPressed());
    }

    protected abstract void initPresenter();


    @Override
    public void finishActivity() {
        // The result is set before finishing, so the screen that started this one receives
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finishActivity();
    }

    @Override
    public void showSceneName(String sceneName) {
        // A null name empties the field. Only a non-null name moves the cursor to its end; for
        // example, "Home" puts it at 4.
        mTEtSceneName.setText(sceneName);
        if (sceneName != null) {
            mTEtSceneName.setSelection(sceneName.length());
        }
    }

    /**
     * The entered name without surrounding blanks.
     */
    @Override
    public String getSceneName() {
        return mTEtSceneName.getText().toString().trim();
    }



    /**
     * Passes DialogUtil.a the wrapped task bean's title, a one-entry array holding the remove
     * label, and a remove listener that holds this activity and the bean.
     */
    private void showSelectDialog(final SceneDeviceConditionWapperBean conditionBean) {
        DialogUtil.a(this, conditionBean.getDeviceTaskBean().getTitle(),
                new String[]{getString(R.string.scene_remove)}, new SceneConditionRemoveListener(this, conditionBean));
    }

    private void showSelectDialog(final SceneDeviceTaskWapperBean taskBean) {
        DialogUtil.a(this, taskBean.getDeviceTaskBean().getTitle(),
                new String[]{getString(R.string.scene_remove)}, new SceneTaskRemoveListener(this, taskBean));
    }


    @Override
    public void updateConditionList(List<SceneDeviceConditionWapperBean> conditionList) {
        mConditionAdapter.setData(conditionList);
    }

    @Override
    public void updateTaskList(List<SceneDeviceTaskWapperBean> arrayList) {
        mListAdapter.setData(arrayList);
    }

    private void initConditionAdapter() {
        mConditionAdapter = new SceneConditionAdpater(this);
        mConditionAdapter.setmItemClickListener(new SceneConditionEditListener(this));
        mConditionAdapter.setmOnItemLongClickListener(new SceneConditionOptionsListener(this));
        mConditionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list does not scroll separately from a scrolling parent.
        mConditionRecyclerView.setNestedScrollingEnabled(false);
        mConditionRecyclerView.setAdapter(mConditionAdapter);
    }

    private void initTaskAdapter() {
        mListAdapter = new SceneDeviceTaskAdapter(this);
        mListAdapter.setmItemClickListener(new SceneTaskEditListener(this));
        mListAdapter.setmOnItemLongClickListener(new SceneTaskOptionsListener(this));
        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTaskRecyclerView.setNestedScrollingEnabled(false);
        mTaskRecyclerView.setAdapter(mListAdapter);
    }

    /**
     * Lets superOnBackPressed reach the superclass back handling.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
