package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSONObject;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.view.scene.ISceneEditView;

public class SceneEditActivity extends BaseSceneActivity implements View.OnClickListener, ISceneEditView {

    static {
        // Restores the bodies of this class's native methods.
        fixHelper.fixfunc(new int[]{11402, 11403, 11404, 11405, 11406, 11407});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * A null bean gives an intent with no "scene_data" extra. Otherwise the bean travels as a
     * fastjson string, so the reader must use the same key and parse it back into SceneReqBean.
     */
    public static Intent getStartEditSceneIntent(Activity activity, SceneReqBean bean) {
        Intent intent = new Intent(activity, SceneEditActivity.class);
        if (bean != null) {
            intent.putExtra("scene_data", JSONObject.toJSONString(bean));
        }
        return intent;
    }

    @Override
    protected native void initView();


    @Override
    protected native void initMenu();

    @Override
    protected native void initPresenter();

    @Override
    protected native String getPageName();

    @Override
    public native void onClick(View v);
}
