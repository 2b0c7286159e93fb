// Stand-in for the monitoring agent's InstrumentorAPI class that session replay calls: each method makes the original call.
package com.dynatrace.android.internal.api;

import android.app.Application;
import android.app.FragmentTransaction;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

public final class InstrumentorAPI {
    public static void onCreate(Application application) {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void setOnScrollListener(AbsListView view, AbsListView.OnScrollListener listener) {
        view.setOnScrollListener(listener);
    }

    public static void notifyDataSetChanged(BaseAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    public static int commit(FragmentTransaction transaction) {
        return transaction.commit();
    }

    public static void setOnCheckedChangeListener(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) {
        button.setOnCheckedChangeListener(listener);
    }

    public static void setWindowCallback(Window window, Window.Callback callback) {
        window.setCallback(callback);
    }
}
