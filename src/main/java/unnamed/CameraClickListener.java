package unnamed;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener bound to one CameraPlugin, the type its clickListener field expects.
 */
class CameraClickListener implements android.view.View.OnClickListener
{
    /**
     * CameraPlugin 类
     */
    CameraPlugin plugin;

    static
    {
        // Registers this class's native methods with fixHelper.
        fixHelper.fixfunc(new int[]{19333, 19334});
        if (Build.VERSION.SDK_INT <= 0)
        {
            Exists0.class.toString();
        }
    }

    /**
     * 构造方法
     *
     * @param plugin CameraPlugin 类
     */
	CameraClickListener(CameraPlugin plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * The view's tag names the choice: "capture" or "pick".
	 */
	@Override
	public void onClick(View v)
	{
		plugin.onChoice(String.valueOf(v.getTag()));
	}
}
