/*
 * Volley HTTP stack that opens each connection through OkHttp's OkUrlFactory, so requests travel
 * through an OkHttpClient. HurlStack keeps all other request and response handling on the returned
 * HttpURLConnection.
 */
package com.tuya.smart.android.network.http;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class OkHttpStack extends HurlStack {

    private OkUrlFactory okUrlFactory;

    static {
        fixHelper.fixfunc(new int[]{20751, 20752, 20753});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public OkHttpStack(OkHttpClient okHttpClient) {
        super();
        // Wraps the given client in a new factory.
        this.okUrlFactory = new  OkUrlFactory(okHttpClient);
    }

    public OkHttpStack(OkUrlFactory okUrlFactory) {
        super();
        this.okUrlFactory =  okUrlFactory;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException  {
        // Only connection creation is replaced. HurlStack still writes the headers and body and
        // reads the response on this connection.
        HttpURLConnection connection = okUrlFactory.open(url);
        return connection;
    }

}
