package com.syteno.stencil.adapter;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Long-click listener shared by all rows. Returning true tells Android the long click was
 * consumed, so no ordinary click follows it.
 */
class SceneAdapter$3 implements View.OnLongClickListener {

            SceneAdapter adapter;

            static {
                // Registers the hotfix-backed native methods of this class.
                fixHelper.fixfunc(new int[]{19887, 19888});
                if (Build.VERSION.SDK_INT <= 0) {
                    Exists0.class.toString();
                }
            }

            SceneAdapter$3(SceneAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public native boolean onLongClick(View v);
        }
