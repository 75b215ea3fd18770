/*
 * Reports a click on a scene row as an edit of the SceneMenuBean stored in the clicked view's tag,
 * through the adapter's scene-operate listener.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneMenuBean;

/**
 * Item click listener created once per adapter and stored in mOnItemClickListener. It serves every
 * row and keeps only the adapter reference.
 */
class SceneEditClickListener implements View.OnClickListener {

            SceneAdapter adapter;

            static {
                // Registers the hotfix-backed native methods of this class.
                fixHelper.fixfunc(new int[]{20633, 20634});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            SceneEditClickListener(SceneAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View v) {
                SceneAdapter.OnSceneOperateListener listener = SceneAdapter.operateListenerOf(adapter);
                // The click is ignored when there is no listener or when the tag is not a
                // SceneMenuBean. Each bound row must carry its bean as the tag, since this
                // instance holds no row.
                if (listener != null && v.getTag() instanceof SceneMenuBean) {
                    listener.onSceneEdited((SceneMenuBean) v.getTag());
                }
            }
        }
