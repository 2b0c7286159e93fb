/*
 * Rewrites OkHttpClient.Builder.build() calls into the callback's static build method taking the
 * builder; "$" forms the nested class's binary name that Class.forName needs.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class OkHttpTransformerFactory extends RedirectTransformerFactory {
    public OkHttpTransformerFactory() {
        super(UniqueSensorKeys.OK_HTTP_CLIENT_SENSOR_KEY, CALLBACK, false, "okhttp3.OkHttpClient$Builder", "build");
    }
}
