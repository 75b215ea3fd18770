/*
 * Read-only contract for a scene run: whether it is executing, its task wrappers, and its id and
 * name.
 */
package com.syteno.stencil.model.scene;

import com.syteno.stencil.bean.SceneTaskExecuteWrapper;

import java.util.List;

public interface ISceneExecuteModel {
    boolean isExecuting();
    List<SceneTaskExecuteWrapper> getExecuteTasks();
    String getExecuteId();
    String getExecuteName();

}
