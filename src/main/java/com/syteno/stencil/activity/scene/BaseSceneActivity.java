package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ali.fixHelper;
import com.syteno.stencil.activity.base.BaseActivity;
import com.syteno.stencil.adapter.SceneConditionAdpater;
import com.syteno.stencil.adapter.SceneDeviceTaskAdapter;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;
import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;
import com.syteno.stencil.view.scene.ISceneEditView;

import java.util.List;

import unnamed.SceneEditPresenter;

/**
 * Base scene editor with condition and task lists; subclasses implement initPresenter, and
 * mPresenter is protected so they can reach it.
 */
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
     * Static accessors so listener classes in this package can open the private selection dialogs.
     */
    static void access$000(BaseSceneActivity activity, SceneDeviceTaskWapperBean taskBean) {
        activity.showSelectDialog(taskBean);
    }

    static void access$100(BaseSceneActivity activity, SceneDeviceConditionWapperBean conditionBean) {
        activity.showSelectDialog(conditionBean);
    }

    /**
     * Runs the superclass back handling directly and skips this class's onBackPressed override;
     * calling onBackPressed here would enter the override again.
     */
    static void access$201(BaseSceneActivity activity) {
        activity.super$onBackPressed();
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    public native void onClick(View view);

    @Override
    public native void onBackPressed();

    protected native void initView();

    protected native void initMenu();

    protected abstract void initPresenter();


    @Override
    public native void finishActivity();

    @Override
    public native void showSceneName(String sceneName);

    @Override
    public native String getSceneName();



    /**
     * Overloads chosen by the argument's declared type: one for a condition, one for a task.
     */
    private native void showSelectDialog(final SceneDeviceConditionWapperBean conditionBean);

    private native void showSelectDialog(final SceneDeviceTaskWapperBean taskBean);


    @Override
    public native void updateConditionList(List<SceneDeviceConditionWapperBean> conditionList);

    @Override
    public native void updateTaskList(List<SceneDeviceTaskWapperBean> arrayList);

    private native void initConditionAdapter();

    private native void initTaskAdapter();

    /**
     * Lets access$201 reach the superclass back handling.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
