/*
 * Checks for a newer app version and takes the user through updating. checkUpdate starts a thread
 * that runs an AsyncTask and waits up to five seconds for its result, then posts an update dialog
 * to the UI thread. If the user chooses to download, the next step depends on the stored download
 * state: install a finished download, report one already in progress, or start the download
 * service.
 */
package unnamed;

import com.syteno.stencil.R;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.model.UpdateDOWrapper;

import java.util.concurrent.TimeUnit;

public class UpdateChecker {
    private Activity activity;

    public static UpdateChecker create(Activity activity) {
        return new UpdateChecker(activity);
    }

    public UpdateChecker(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * start check update version
     */
    public void checkUpdate() {
        // With no network, a toast is shown and nothing else runs.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // get() blocks this worker thread, not the UI thread. A timeout or task
                        // failure goes to the catch below and is only logged, with no toast.
                        final UpdateDOWrapper updateDOWrapper = (UpdateDOWrapper) new CheckVersionTask().execute(new Void[0]).get(5, TimeUnit.SECONDS);
                        // A null result, or an activity that is finishing, shows a system error
                        // toast instead of the dialog.
                        if (activity.isFinishing() || updateDOWrapper == null) {
                            ToastHelper.show(activity, R.string.system_error);
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateDialog(updateDOWrapper);
                            }
                        });
                    } catch (Exception e) {
                        StencilLog.error("TYRCTUpdateUtil", "CheckVersionTask error:" + e.getMessage());
                    }
                }
            }).start();
        } else {
            ToastHelper.show(activity, R.string.network_error);
        }

    }

    /**
     * A raw AsyncTask, so doInBackground receives Object[]. The cast to Void[] and fetchUpdate
     * give the typed call.
     */
    class CheckVersionTask extends AsyncTask {

        private CheckVersionTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchUpdate((Void[]) params);
        }

        protected UpdateDOWrapper fetchUpdate(Void... params) {
            return UpdateUtil.checkUpdateStatus();
        }
    }

    private void showUpdateDialog(final UpdateDOWrapper updateDOWrapper) {
        // Every button dismisses the dialog, but only the positive button goes on to
        // handleUpdateStatus.
        AlertDialog dialog = DialogUtil.a(activity, null,
                activity.getString(R.string.ty_app_upgrade_tips),
                activity.getString(R.string.update_download_now_hint),
                activity.getString(R.string.update_download_later_hint),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE://download
                                handleUpdateStatus(updateDOWrapper);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The dialog cannot be closed by an outside touch or by back, so the user must pick a
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * DOWNLOADED marks the record INSTALLING before launching the installer for the saved file.
     * UNDOWNLOADING starts the download service in notification mode. Any other status shows the
     * no-new-version toast.
     */
    private void handleUpdateStatus(UpdateDOWrapper updateDOWrapper) {
        switch (updateDOWrapper.status) {
            case DOWNLOADED:
                UpdateManager.getInstance().updateDownloadStatus(updateDOWrapper.getUpdateDO().getId(), DownloadStatusEnum.INSTALLING);
                UpdateUtil.startInstallActivity(StencilApp.context, updateDOWrapper.getUpdateDO().dowloadFile);
                break;
            case DOWNLOADING:
                ToastHelper.show(activity, R.string.update_downloading);
                break;
            case UNDOWNLOADING:
                UpdateUtil.startDownloadService(updateDOWrapper.getUpdateBean(), DownloadMode.NOTIFY);
                break;
            default:
                ToastHelper.show(activity, R.string.update_no_new_version);
                break;
        }

    }
}
