package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.syteno.stencil.bean.UpdateBean;
import com.syteno.stencil.component.update.DownloadMode;
import com.syteno.stencil.component.update.DownloadStatusEnum;
import com.syteno.stencil.sqlite.model.UpdateDO;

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

    public native void updateDownloadStatus(long downloadId, DownloadStatusEnum status);

    public native void a(UpdateBean updateBean, DownloadMode downloadMode);

    public native UpdateDO getCurrentUpdate();

    public native UpdateBean getUpdateBean();

    public native UpdateDO d();

    private native Long e();


    private native void a(UpdateDO latestUpdate, UpdateBean bean);

    private native void b(UpdateDO updateDO, UpdateBean result);
}
