/*
 * Sample app class that InstrumentTest reads in compiled form; super.onCreate and each call in
 * connect are ones the test expects to be redirected to the agent.
 */
package sample;

import android.app.Application;
import android.view.View;
import android.view.Window;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class SampleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    public URLConnection connect(Window window, Window.Callback callback, View view, URL url) throws IOException {
        window.setCallback(callback);
        view.setOnClickListener(null);
        return url.openConnection();
    }
}
