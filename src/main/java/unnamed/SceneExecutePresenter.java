/*
 * Drives the dialog shown while a scene runs. SceneExecuteModel executes the request and reports
 * per-task progress on mHandler. Message 909 redraws one row, and message 910, posted by the
 * constructor 10 seconds out, marks unfinished tasks as failed. refreshView sizes the dialog and
 * fills in the name and tasks.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.syteno.stencil.bean.SceneReqBean;
import com.syteno.stencil.bean.SceneTaskExecuteWrapper;
import com.syteno.stencil.model.scene.ISceneExecuteModel;
import com.syteno.stencil.view.scene.ISceneExecuteView;

import java.util.List;

public class SceneExecutePresenter extends BasePresenter {

    private ISceneExecuteView view;
    private Context context;
    private ISceneExecuteModel model;

    public SceneExecutePresenter(Context context, ISceneExecuteView view, SceneReqBean bean) {
        this.view = view;
        this.context = context;
        this.model = new SceneExecuteModel(context, mHandler, bean);
        //10s timeout
        mHandler.sendEmptyMessageDelayed(910, 10000);
    }

    /**
     * Shows one row more than there are tasks, capped at four. For example, 2 tasks give 3 rows, a
     * 168 dp list and 248 dp content; 6 tasks give 4 rows, 224 dp and 304 dp.
     */
    public void refreshView() {
        List<SceneTaskExecuteWrapper> wrapperList = model.getExecuteTasks();
        int taskShowCount = wrapperList.size();
        if (taskShowCount >= 4) {
            taskShowCount = 4;
        } else {
            taskShowCount += 1;
        }
        int listHeight = 56 * taskShowCount;
        int contentHeight = listHeight + 80;
        view.resetContentLayoutHeight(DensityUtil.dpToPx(context, contentHeight), DensityUtil.dpToPx(context, listHeight));

        view.updateSceneName(model.getExecuteName());
        view.updateSceneTaskList(wrapperList);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // After either case, the message still goes to BasePresenter and its result is returned.
        switch (msg.what) {
            case 909:
                view.updateSceneTaskListItem(msg.arg1);
                break;
            case 910:
                if (model.isExecuting()) {
                    // The actions still unanswered got no answer in time.
                    for (SceneTaskExecuteWrapper wrapper : model.getExecuteTasks()) {
                        if (!wrapper.isFinish())
                            wrapper.setSuccess(false);
                    }
                    view.updateSceneTaskList(model.getExecuteTasks());
                }
                break;

        }

        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending timeout so it cannot fire after the model is released.
        mHandler.removeMessages(910);
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
