/*
 * Checks for an app update off the main thread and passes any non-null result to a callback.
 * setUpdateCallback stores the callback, sets checking and starts a CheckUpdateTask. Its
 * doInBackground calls UpdateUtil.checkUpdateStatus and its onPostExecute delivers the result.
 * onDestroy clears checking.
 */
package com.syteno.stencil.model.persionalCenter;

import android.content.Context;
import android.os.AsyncTask;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

public class ApkUpdateModel extends BaseModel {

    /**
     * volatile, so the value written by onDestroy or setUpdateCallback is seen when the result
     * arrives.
     */
    private volatile boolean checking = false;

    private UpdateCallback callback;

    public ApkUpdateModel(Context context) {
        super(context);
    }

    public void setUpdateCallback(UpdateCallback callback) {
        this.callback = callback;
        this.checking = true;

        // Each call starts a new task. AsyncTask requires execute to be called on the main thread,
        // where onPostExecute also runs.
        new CheckUpdateTask().execute();


        return;
    }

    public interface UpdateCallback {
        void onUpdateResult(UpdateDOWrapper paramUpdateDOWrapper);
    }

    @Override
    public void onDestroy() {
        this.checking = false;
        super.onDestroy();
    }

    private class CheckUpdateTask extends AsyncTask<Void, Void, UpdateDOWrapper> {

        private CheckUpdateTask() {
        }

        protected UpdateDOWrapper fetchUpdate(Void... paramVarArgs) {
            UpdateDOWrapper localUpdateDOWrapper = UpdateUtil.checkUpdateStatus();
            return localUpdateDOWrapper;

        }

        protected void showUpdate(UpdateDOWrapper paramUpdateDOWrapper) {

            // the result is dropped once the model has been destroyed
            if (checking && paramUpdateDOWrapper != null) {
                callback.onUpdateResult(paramUpdateDOWrapper);
            }
        }

        @Override
        protected UpdateDOWrapper doInBackground(Void[] params) {
            return fetchUpdate(params);
        }

        @Override
        protected void onPostExecute(UpdateDOWrapper updateDOWrapper) {
            showUpdate(updateDOWrapper);
        }

    }

}
