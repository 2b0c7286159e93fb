/*
 * Rewrites WebView.setWebViewClient(WebViewClient) calls into the instrumentor API's static
 * setWebViewClient(WebView, WebViewClient), with the WebView passed as the first argument.
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class SessionReplayWebViewTransformerFactory extends RedirectTransformerFactory {
    public SessionReplayWebViewTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_WEB_VIEW_SENSOR_KEY, INSTRUMENTOR_API, false, "android.webkit.WebView", "setWebViewClient", "android.webkit.WebViewClient");
    }
}
