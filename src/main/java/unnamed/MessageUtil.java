/*
 * Builds android.os.Message objects from the shared pool, setting what and optionally arg1 or obj.
 * The Result-wrapping variants place a Result in obj carrying an error code, an error message and
 * an optional payload. The BusinessResponse variants copy that response's error code and message
 * into such a Result.
 */
package unnamed;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.http.BusinessResponse;

public class MessageUtil {
    public static Message obtainErrorMessage(int msgWhat, BusinessResponse businessResponse) {
        return obtainResultMessage(msgWhat, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
    }

    /**
     * The Result carries no payload here; use obtainResultMessageWithObj when the receiver also
     * needs data.
     */
    public static Message obtainResultMessage(int msgWhat, String errorCode, String errorMsg) {
        Message msg = obtainMessage(msgWhat);
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        msg.obj = result;
        return msg;
    }

    public static Message obtainResultMessageWithObj(int msgWhat, String errorCode, String errorMsg,Object resultObj) {
        Message msg = obtainMessage(msgWhat);
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        result.setObj(resultObj);
        msg.obj = result;
        return msg;
    }

    public static Message obtainResponseMessage(int msgWhat, BusinessResponse businessResponse, Object resultObj) {
        return obtainResultMessageWithObj(msgWhat, businessResponse.getErrorCode(), businessResponse.getErrorMsg(), resultObj);
    }

    /**
     * Message.obtain reuses pooled instances, so receivers should not keep a message after
     * handling it.
     */
    public static Message obtainMessage(int msgWhat) {
        Message msg = Message.obtain();
        msg.what = msgWhat;
        return msg;
    }

    public static Message obtainMessageWithArg(int msgWhat, int arg1) {
        Message msg = obtainMessage(msgWhat);
        msg.arg1 = arg1;
        return msg;
    }
    public static Message obtainMessageWithObj(int msgWhat, Object msgObj) {
        Message msg = obtainMessage(msgWhat);
        msg.obj = msgObj;
        return msg;
    }

    /**
     * Wraps the payload in a Result without setting error fields, so a receiver that always
     * unpacks a Result reads it the same way as an error message.
     */
    public static Message obtainWrappedMessage(int msgWhat, Object msgObj) {
        Message msg = obtainMessage(msgWhat);
        Result result = new Result();
        result.setObj(msgObj);
        msg.obj = result;
        return msg;
    }
}
