package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.ali.fixHelper;

/**
 * Runnable carrying one save: the plugin, file info, raw bytes, target path and options, so the
 * save can run when the task is executed.
 */
class CameraSaveTask implements Runnable 
{
    /**
     * camera plugin 类
     */
    CameraPlugin browserbridge;

    /**
     * 文件信息
     */
    BaseFileInfo fileInfo;

	/**
	 * 二进制数据
	 */
	byte[] bytes;

    /**
     * 路径
     */
    String path;

    /**
     * camera option
     */
    CameraPlugin.CameraOptions options;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{19056, 19057});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }
    
    /**
     * 构造方法
     *
     * @param browserbridge camera plugin
     * @param fileInfo      文件信息
     * @param bytes         二进制数据
     * @param path          路径
     * @param options       选项
     */
    CameraSaveTask(CameraPlugin browserbridge, BaseFileInfo fileInfo, final byte[] bytes, String path, CameraPlugin.CameraOptions options)
    {
        this.browserbridge = browserbridge;
        this.fileInfo = fileInfo;
        this.bytes = bytes;
        this.path = path;
        this.options = options;
    }

    /**
     * Writes the bytes to the path, then hands the path (null when writing failed) to the plugin on
     * the main thread.
     */
    @Override
    public void run()
    {
        String saved = path;
        FileOutputStream out = null;
        try
        {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists())
            {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(bytes);
            fileInfo.lastModified = file.lastModified();
        }
        catch (IOException e)
        {
            LogUtil.error("CameraSaveTask", "cannot save " + path + ": " + e);
            saved = null;
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        final String result = saved;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                CameraPlugin.returnPathOf(browserbridge, result);
            }
        });
    }
}
