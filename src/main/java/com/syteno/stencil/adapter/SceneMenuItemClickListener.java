/*
 * Maps a choice in the two-entry list built by SceneLongClickListener to the scene-operate
 * listener: position 0 edits the scene fixed at construction and position 1 deletes it.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.syteno.stencil.bean.SceneMenuBean;

/**
 * List item listener created with one scene menu bean, reaching the adapter through outer.adapter.
 * The position passed in indexes the AdapterView's own list, not mDataList.
 */
class SceneMenuItemClickListener implements AdapterView.OnItemClickListener {

                SceneMenuBean menu;
                SceneLongClickListener outer;

                static {
                    // Registers the hotfix-backed native methods of this class.
                    fixHelper.fixfunc(new int[]{13618, 13619});
                    if (Build.VERSION.SDK_INT <= 0) {
                        Exists0.class.toString();
                    }
                }

                SceneMenuItemClickListener(SceneLongClickListener outer, SceneMenuBean menu) {
                    this.outer = outer;
                    this.menu = menu;
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter is reached through the outer long-click listener's field and
                    // read at click time, so a listener registered later is still found.
                    SceneAdapter.OnSceneOperateListener listener = SceneAdapter.operateListenerOf(outer.adapter);
                    if (listener == null) {
                        return;
                    }
                    // These positions must match the order of the strings built in
                    // SceneLongClickListener; reordering them there swaps edit and delete. Any
                    // other position does nothing.
                    if (position == 0) {
                        listener.onSceneEdited(menu);
                    } else if (position == 1) {
                        listener.onSceneDeleted(menu);
                    }
                }
            }
