/*
 * Scene editor in create mode. On top of BaseSceneActivity it sets the create title, adds a save
 * menu handled by SceneCreateSaveMenuListener, and starts the presenter from an empty edit scene;
 * getStartCreateSceneIntent builds the intent that opens it.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.R;

import unnamed.SceneCreatePresenter;
import unnamed.SceneDataManager;

public class SceneCreateActivity extends BaseSceneActivity {
    private final static String TAG = "SceneCreateActivity";

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{6083, 6084, 6085, 6086, 6087});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static Intent getStartCreateSceneIntent(Activity activity) {
        return new Intent(activity, SceneCreateActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.scene_create_title);
    }

    @Override
    protected void initMenu() {
        // super.initMenu runs first so the base menu setup is done before the save menu is added.
        super.initMenu();
        setMenu(R.menu.menu_scene_save, new SceneCreateSaveMenuListener(this));
    }

    /**
     * A new scene starts with no actions and no conditions.
     */
    @Override
    protected void initPresenter() {
        // SceneDataManager.getInstance is shared state, so the edit scene is reset before the
        // presenter is built and before both wrapper lists are read from it.
        SceneDataManager.getInstance(this).setEditScene(null);
        mPresenter = new SceneCreatePresenter(this, this);
        updateConditionList(SceneDataManager.getInstance(this).getSceneConditionWrappers());
        updateTaskList(SceneDataManager.getInstance(this).getSceneTaskWrappers());
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
