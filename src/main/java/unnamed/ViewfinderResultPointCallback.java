package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.syteno.stencil.component.qrcode.view.ViewfinderView;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

    private ViewfinderView viewfinderView;

    static {
        fixHelper.fixfunc(new int[]{6518, 6519});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The argument is not kept; viewfinderView starts null.
     */
    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {

    }

    @Override
    public native void foundPossibleResultPoint(ResultPoint point);

}
