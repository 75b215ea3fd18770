/*
 * Reports a click as a selection of the SceneMenuBean in the clicked view's tag, through
 * onSceneSelected of the adapter's scene-operate listener.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneMenuBean;

/**
 * Stored in mOnExecuteClickListener. As with the item listener, one instance serves every row and
 * holds nothing but the adapter.
 */
class SceneExecuteClickListener implements View.OnClickListener {

            SceneAdapter adapter;

            static {
                // Registers the hotfix-backed native methods of this class.
                fixHelper.fixfunc(new int[]{20724, 20725});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            SceneExecuteClickListener(SceneAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View v) {
                SceneAdapter.OnSceneOperateListener listener = SceneAdapter.operateListenerOf(adapter);
                // The bean comes from the view's tag, not from this instance, so whatever bean is
                // bound to the clicked view is the one reported. A missing listener or a non-bean
                // tag drops the click.
                if (listener != null && v.getTag() instanceof SceneMenuBean) {
                    listener.onSceneSelected((SceneMenuBean) v.getTag());
                }
            }
        }
