/*
 * Forwards each candidate point that the ZXing decoder reports on the decoding thread to the
 * viewfinder overlay, which draws it. DecodeThread registers it through the result point hint. A
 * null overlay makes every call do nothing.
 */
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
     * The overlay that draws the candidate points.
     */
    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        if (viewfinderView != null) {
            viewfinderView.addPossibleResultPoint(point);
        }
    }

}
