package unnamed;

import a.does.not.Exists0;

import android.os.Build;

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

    }

    @Override
    public native void run();
}
