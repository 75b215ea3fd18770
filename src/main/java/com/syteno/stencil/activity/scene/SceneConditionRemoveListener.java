/*
 * Posts an AddSceneConditionEventModel of type TYPE_REMOVE on the TuyaSdk event bus for the
 * condition fixed at construction, whenever any row of that condition's list is tapped.
 */
package com.syteno.stencil.activity.scene;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.syteno.stencil.event.type.AddSceneConditionEventModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.bean.SceneDeviceConditionWapperBean;

/**
 * Item click listener for a list shown for one condition; the bean is captured at creation, so a
 * click applies to that condition and not to a later one.
 */
class SceneConditionRemoveListener
implements AdapterView.OnItemClickListener {
    SceneDeviceConditionWapperBean conditionBean;
    BaseSceneActivity activity;

    static {
        fixHelper.fixfunc(new int[]{7040, 7041});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Build one listener each time the list is shown, passing the condition that list belongs to.
     */
    SceneConditionRemoveListener(BaseSceneActivity baseSceneActivity, SceneDeviceConditionWapperBean sceneDeviceConditionWapperBean) {
        this.activity = baseSceneActivity;
        this.conditionBean = sceneDeviceConditionWapperBean;
    }

    /**
     * position and id are not read, so every row of the list posts the same removal. The activity
     * is not involved; the event bus carries the removal.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The only choice removes the condition; the editor hears it as a removal event.
        TuyaSdk.getEventBus().post(new AddSceneConditionEventModel(conditionBean,
                AddSceneConditionEventModel.TYPE_REMOVE));
    }

}
