/*
 * Turns a model's request outcome into an android.os.Message for its presenter. The what values
 * come from a MsgCode, and each Message is taken from the platform pool. Success puts the payload
 * in obj, and when the payload is an ArrayList holding only Parcelables it also goes into the data
 * bundle. Error wraps the payload in a Result that carries the response's error fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;

/**
 * Builds the messages the scene and alarm models send their presenters.
 * <ul>
 * <li>success: {@code what} is the code's success value and {@code obj} the payload itself, as
 * the presenters cast it (a scene menu, an alarm, a list); a list of Parcelables also goes into
 * the data bundle under {@link #KEY_REFRESH_DATA};</li>
 * <li>error: {@code what} is the code's error value and {@code obj} a {@link Result} with the
 * response's error code and message and the payload in {@link Result#obj}.</li>
 * </ul>
 */
public class ModelUtils {

    /**
     * Bundle key of a Parcelable list sent with a success.
     */
    public static final String KEY_REFRESH_DATA = "key_refresh_data";

    public static Message success(MsgCode code, BusinessResponse response, Object data) {
        Message message = Message.obtain();
        message.what = code.successWhat;
        message.obj = data;
        // An empty ArrayList passes the element check, so it still gets a bundle with an empty
        // list. A list that holds a null or any non-Parcelable element gets no bundle at all.
        if (data instanceof ArrayList && isParcelableList((ArrayList<?>) data)) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEY_REFRESH_DATA, toParcelables((ArrayList<?>) data));
            message.setData(bundle);
        }
        return message;
    }

    public static Message error(MsgCode code, BusinessResponse response, Object data) {
        Result result = new Result(data);
        // With no response, the Result carries only the payload and no error code or message.
        if (response != null) {
            result.setErrorCode(response.getErrorCode());
            result.setError(response.getErrorMsg());
        }
        Message message = Message.obtain();
        message.what = code.errorWhat;
        message.obj = result;
        return message;
    }

    private static boolean isParcelableList(ArrayList<?> list) {
        for (Object item : list) {
            if (!(item instanceof Parcelable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each cast here is safe only because isParcelableList has already checked every element.
     */
    private static ArrayList<Parcelable> toParcelables(ArrayList<?> list) {
        ArrayList<Parcelable> parcelables = new ArrayList<>(list.size());
        for (Object item : list) {
            parcelables.add((Parcelable) item);
        }
        return parcelables;
    }
}
