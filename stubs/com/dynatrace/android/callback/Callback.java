// Stand-in for the monitoring agent's Callback class that instrumented apps call: each method makes the original call.
package com.dynatrace.android.callback;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import okhttp3.OkHttpClient;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class Callback {
    static String configuration;

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static Location getLastKnownLocation(LocationManager manager, String provider) {
        return manager.getLastKnownLocation(provider);
    }

    public static void onCreate(Application application) {
    }

    public static void startup(Application application, String configuration) {
        Callback.configuration = configuration;
    }

    public static void onOptionsItemSelected(Activity activity, MenuItem item) {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnItemClickListener(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    public static void setOnItemSelectedListener(AdapterView<?> view, AdapterView.OnItemSelectedListener listener) {
        view.setOnItemSelectedListener(listener);
    }

    public static MenuItem setOnMenuItemClickListener(MenuItem item, MenuItem.OnMenuItemClickListener listener) {
        return item.setOnMenuItemClickListener(listener);
    }

    public static void addOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public static void setOnRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    public static void setWindowCallback(Window window, Window.Callback callback) {
        window.setCallback(callback);
    }
}
