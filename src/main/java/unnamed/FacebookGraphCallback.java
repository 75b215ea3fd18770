package unnamed;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Receives the Graph JSON object and response. It holds the FacebookLoginCallback it was built
 * with, which in turn holds the LoginManager.
 */
class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    FacebookLoginCallback facebookLoginCallback;

    static {
        fixHelper.fixfunc(new int[]{11515, 11516});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FacebookGraphCallback(FacebookLoginCallback facebookLoginCallback) {
        this.facebookLoginCallback = facebookLoginCallback;
    }

    @Override
    public native void onCompleted(JSONObject object, GraphResponse response);
}
