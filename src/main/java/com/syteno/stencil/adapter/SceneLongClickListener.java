/*
 * On a long press over a scene row, hands DialogUtil.a the scene's name and the edit and delete
 * strings, together with a SceneMenuItemClickListener bound to that scene, which acts on the
 * choice.
 */
package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.syteno.stencil.R;
import com.syteno.stencil.bean.SceneMenuBean;
import com.tuya.smart.utils.DialogUtil;

/**
 * Long-click listener shared by all rows. Returning true tells Android the long click was
 * consumed, so no ordinary click follows it.
 */
class SceneLongClickListener implements View.OnLongClickListener {

            SceneAdapter adapter;

            static {
                // Registers the hotfix-backed native methods of this class.
                fixHelper.fixfunc(new int[]{19887, 19888});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            SceneLongClickListener(SceneAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public boolean onLongClick(View v) {
                if (!(v.getTag() instanceof SceneMenuBean)) {
                    // A view without a SceneMenuBean tag leaves the press unconsumed.
                    return false;
                }
                SceneMenuBean menu = (SceneMenuBean) v.getTag();
                // The context comes from the adapter, so both strings are resolved with whatever
                // context the adapter was built with.
                Context context = SceneAdapter.contextOf(adapter);
                // Row 0 edits the scene, row 1 deletes it.
                DialogUtil.a(context, menu.getName(), new String[]{context.getString(R.string.scene_edit),
                        context.getString(R.string.scene_delete)}, new SceneMenuItemClickListener(this, menu));
                // Returns true as soon as DialogUtil.a has been called, even though the edit or
                // delete choice arrives later through the item listener.
                return true;
            }
        }
