package unnamed;

import a.does.not.Exists0;

import android.app.DownloadManager;
import android.os.Build;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.tuya.smart.android.network.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.syteno.stencil.app.StencilApp;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.component.update.UpdateUtil;
import com.syteno.stencil.sqlite.common.DoMapper;
import com.syteno.stencil.sqlite.model.UpdateDO;
import com.syteno.stencil.sqlite.service.UpdateService;
import com.syteno.stencil.sqlite.update.UpdateInfo;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class UpdateManager {
    private static UpdateManager instance;
    private DownloadHelper downloadHelper;

    static {
        fixHelper.fixfunc(new int[]{3745, 3746, 3747, 3748, 3749, 3750, 3751, 3752, 3753});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Synchronized lazy creation, so concurrent first calls yield a single instance.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private UpdateManager() {
        // Building the first UpdateManager also creates the shared DownloadHelper. It does so
        // while holding the UpdateManager class lock, then takes the DownloadHelper class lock.
        downloadHelper = DownloadHelper.getInstance();
    }

    /**
     * Stores a new state for the record with that id.
     */
    public void updateDownloadStatus(long downloadId, DownloadStatusEnum status) {
        UpdateService.getInstance().updateStatusById(downloadId, status);
    }

    /**
     * Downloads the offered package, unless the same version is already being fetched or lies
     * ready; the new download's record replaces the earlier ones.
     */
    public void a(UpdateBean updateBean, DownloadMode downloadMode) {
        UpdateDO latest = d();
        if (latest != null && TextUtils.equals(latest.getVersion(), updateBean.getVersion())) {
            if (latest.getStatus() == DownloadStatusEnum.DOWNLOADING.type && e() != null) {
                return;
            }
            if (UpdateUtil.isReadyToInstall(latest)) {
                return;
            }
        }
        a(latest, updateBean);

        UpdateDO updateDO = new UpdateDO();
        b(updateDO, updateBean);
        updateDO.setSilent(downloadMode.type);
        downloadHelper.a(updateDO);
        UpdateService.getInstance().initDownloadRecord(updateDO);
    }

    /**
     * The record the update state is read from: the download of a version newer than the
     * installed one, or else a record of the installed version itself. Null when the records
     * cannot be read.
     */
    public UpdateDO getCurrentUpdate() {
        String installed = appVersion();
        UpdateDO latest;
        try {
            latest = d();
        } catch (RuntimeException e) {
            StencilLog.error("UpdateManager", "read update record: " + e.getMessage());
            return null;
        }
        if (latest == null || UpdateUtil.compareVersion(latest.getVersion(), installed) <= 0) {
            if (latest != null) {
                // The app is already at that version: the download is of no use any more.
                UpdateService.getInstance().clearPreDownloadRecord();
            }
            UpdateBean current = new UpdateBean();
            current.setVersion(installed);
            current.setCurrentVersion(installed);
            UpdateDO updateDO = new UpdateDO();
            b(updateDO, current);
            return updateDO;
        }
        if (latest.getStatus() == DownloadStatusEnum.DOWNLOADING.type && e() == null) {
            // The download ended while no receiver was there to record it.
            Long downloadId = DownloadHelper.downloadIdOf(latest);
            DownloadInfo info = downloadId == null ? null : downloadHelper.a(downloadId);
            if (info != null && info.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                if (!TextUtils.isEmpty(info.getLocalPath())) {
                    latest.setDowloadFile(info.getLocalPath());
                }
                latest.setStatus(UpdateUtil.isApkValid(latest) ? DownloadStatusEnum.DOWNLOADED.type
                        : DownloadStatusEnum.FAILED.type);
            } else {
                latest.setStatus(DownloadStatusEnum.FAILED.type);
            }
            UpdateService.getInstance().update(latest);
        }
        return latest;
    }

    /**
     * Asks the cloud for the newest package and returns it when it is newer than the installed
     * version, else null. Blocks until the answer comes (at most a few seconds), so it must not
     * run on the main thread, where the answer is delivered.
     */
    public UpdateBean getUpdateBean() {
        final String installed = appVersion();
        final CountDownLatch answered = new CountDownLatch(1);
        final UpdateBean[] offer = new UpdateBean[1];
        ApiParams params = new ApiParams("app.update", "1.0");
        params.putPostData("appVersion", installed);
        BleCache.getInstance().asyncRequest(params, UpdateBean.class, new Business.ResultListener<UpdateBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, UpdateBean bizResult, String apiName) {
                answered.countDown();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, UpdateBean bizResult, String apiName) {
                offer[0] = bizResult;
                answered.countDown();
            }
        });
        try {
            answered.await(4, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        UpdateBean bean = offer[0];
        if (bean == null || TextUtils.isEmpty(bean.getVersion()) || TextUtils.isEmpty(bean.getUrl())
                || UpdateUtil.compareVersion(bean.getVersion(), installed) <= 0) {
            return null;
        }
        return bean;
    }

    /**
     * The newest stored record, or null.
     */
    public UpdateDO d() {
        List<UpdateInfo> infos = UpdateService.getInstance().fetachAll();
        return infos.isEmpty() ? null : DoMapper.toUpdateDO(infos.get(infos.size() - 1));
    }

    /**
     * The id of the newest record's download while the system is still fetching it, else null.
     */
    private Long e() {
        UpdateDO latest = d();
        Long downloadId = latest == null ? null : DownloadHelper.downloadIdOf(latest);
        if (downloadId == null) {
            return null;
        }
        DownloadInfo info = downloadHelper.a(downloadId);
        if (info == null) {
            return null;
        }
        switch (info.getStatus()) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
            case DownloadManager.STATUS_PAUSED:
                return downloadId;
            default:
                return null;
        }
    }


    /**
     * Stops the download of the earlier record when another package is to be fetched.
     */
    private void a(UpdateDO latestUpdate, UpdateBean bean) {
        if (latestUpdate != null && latestUpdate.getStatus() == DownloadStatusEnum.DOWNLOADING.type
                && (!TextUtils.equals(latestUpdate.getVersion(), bean.getVersion()) || e() == null)) {
            downloadHelper.b(latestUpdate);
        }
    }

    /**
     * Fills a new record from the offer; the columns take no null, so absent texts become "".
     */
    private void b(UpdateDO updateDO, UpdateBean result) {
        updateDO.setVersion(nonNull(result.getVersion()));
        updateDO.setCurrentVersion(TextUtils.isEmpty(result.getCurrentVersion()) ? appVersion() : result.getCurrentVersion());
        updateDO.setUrl(nonNull(result.getUrl()));
        updateDO.setMd5(nonNull(result.getMd5()));
        updateDO.setMessage(nonNull(result.getMessage()));
        updateDO.setUpgradeLevel(result.getUpgradeLevel());
        updateDO.setSilent(result.getSilent());
        updateDO.setDownloadId("");
        updateDO.setDowloadFile("");
        updateDO.setStatus(DownloadStatusEnum.UNDOWNLOAD.type);
        updateDO.setGmtCreate(new Date());
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The installed version, "0" when the package manager gave none.
     */
    private static String appVersion() {
        return TextUtils.isEmpty(StencilApp.appVersion) ? "0" : StencilApp.appVersion;
    }
}
