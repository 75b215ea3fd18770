/*
 * Scene editor in edit mode. On top of BaseSceneActivity it sets the edit title, shows a delete
 * button, adds a save menu handled by SceneEditSaveMenuListener and uses a SceneEditPresenter2.
 * The scene arrives as JSON under "scene_data": getStartEditSceneIntent writes a SceneReqBean with
 * fastjson. initPresenter parses it back and makes it the edit scene in the shared
 * SceneDataManager before the presenter is built and the lists are read.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.tuya.smart.utils.DialogUtil;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.view.scene.ISceneEditView;

import unnamed.SceneDataManager;
import unnamed.SceneEditPresenter2;

public class SceneEditActivity extends BaseSceneActivity implements View.OnClickListener, ISceneEditView {

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{11402, 11403, 11404, 11405, 11406, 11407});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public static Intent getStartEditSceneIntent(Activity activity, SceneReqBean bean) {
        Intent intent = new Intent(activity, SceneEditActivity.class);
        // With a null bean no extra is written, and initPresenter then sets a null edit scene and
        // an empty name.
        if (bean != null) {
            intent.putExtra("scene_data", JSONObject.toJSONString(bean));
        }
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.scene_edit_title);
        View delete = findViewById(R.id.btn_delete_scene);
        delete.setVisibility(View.VISIBLE);
        // Clicks on the button come to this activity's onClick.
        delete.setOnClickListener(this);
    }


    @Override
    protected void initMenu() {
        super.initMenu();
        setMenu(R.menu.menu_scene_save, new SceneEditSaveMenuListener(this));
    }

    /**
     * The scene from "scene_data" becomes the shared edited scene, and its name, actions and
     * conditions are shown.
     */
    @Override
    protected void initPresenter() {
        String sceneData = getIntent().getStringExtra("scene_data");
        SceneReqBean scene = sceneData == null ? null : JSONObject.parseObject(sceneData, SceneReqBean.class);
        SceneDataManager.getInstance(this).setEditScene(scene);
        mPresenter = new SceneEditPresenter2(this, this);
        showSceneName(scene == null ? "" : scene.getName());
        updateConditionList(SceneDataManager.getInstance(this).getSceneConditionWrappers());
        updateTaskList(SceneDataManager.getInstance(this).getSceneTaskWrappers());
    }

    @Override
    protected String getPageName() {
        return SceneEditActivity.class.getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_delete_scene) {
            // The delete button passes the confirmation text and a SceneDeleteConfirmListener to
            // DialogUtil.b; every other view id goes to the base class.
            DialogUtil.b(this, getString(R.string.scene_delete_confirm), new SceneDeleteConfirmListener(this));
        } else {
            super.onClick(v);
        }
    }
}
