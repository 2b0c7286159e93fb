/*
 * Rewrites each HttpClient.execute(HttpUriRequest) call site, for receivers typed HttpClient or a
 * subtype, into the callback's static execute(HttpClient, HttpUriRequest).
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class HttpClientTransformerFactory extends RedirectTransformerFactory {
    public HttpClientTransformerFactory() {
        super(UniqueSensorKeys.HTTP_CLIENT_SENSOR_KEY, CALLBACK, false, "org.apache.http.client.HttpClient", "execute", "org.apache.http.client.methods.HttpUriRequest");
    }
}
