/*
 * Inserts a call to the callback's static onCreate(Application) at the start of onCreate() in
 * Application subclasses.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class LifecycleTransformerFactory extends RedirectTransformerFactory {
    public LifecycleTransformerFactory() {
        super(UniqueSensorKeys.APPLICATION_SENSOR_KEY, CALLBACK, true, "android.app.Application", "onCreate");
    }
}
