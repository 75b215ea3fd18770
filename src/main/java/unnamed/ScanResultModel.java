/*
 * Holds a scanned code's text and its source as two strings, which ScanEventSender fills and posts
 * on the event bus. Both start null, and the setters store whatever they are given, null included.
 */
package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

/**
 * Scan result event posted through the SDK event bus.
 */
public class ScanResultModel {

    /**
     * 条码结果
     */
    private String result;

    /**
     * 条码来源
     */
    private String source;

    static {
        fixHelper.fixfunc(new int[]{6504, 6505, 6506, 6507, 6508});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ScanResultModel() {
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
