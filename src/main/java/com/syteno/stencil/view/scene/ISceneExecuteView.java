/*
 * Scene execution view: replaces the task list, redraws one item, resets a content height from a
 * position and collapse count, and sets the name.
 */
package com.syteno.stencil.view.scene;

import com.syteno.stencil.bean.SceneTaskExecuteWrapper;

import java.util.List;

public interface ISceneExecuteView {

    public void updateSceneTaskList(List<SceneTaskExecuteWrapper> taskWrapperList);

    public void updateSceneTaskListItem(int postion);

    public void resetContentLayoutHeight(int postion, int collapseCount);

    void updateSceneName(String sceneName);
}
