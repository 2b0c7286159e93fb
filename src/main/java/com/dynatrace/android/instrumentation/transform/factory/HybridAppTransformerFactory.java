/*
 * Rewrites WebView.loadUrl(String) calls, including those on WebView subclasses, into the
 * callback's static loadUrl(WebView, String).
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class HybridAppTransformerFactory extends RedirectTransformerFactory {
    public HybridAppTransformerFactory() {
        super(UniqueSensorKeys.WEB_VIEW_SENSOR_KEY, CALLBACK, false, "android.webkit.WebView", "loadUrl", "java.lang.String");
    }
}
