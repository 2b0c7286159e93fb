/*
 * Rewrites URL.openConnection() calls into the callback's static openConnection(URL), which takes
 * the URL as its only argument.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class HttpUrlConnectionTransformerFactory extends RedirectTransformerFactory {
    public HttpUrlConnectionTransformerFactory() {
        super(UniqueSensorKeys.URL_SENSOR_KEY, CALLBACK, false, "java.net.URL", "openConnection");
    }
}
