/*
 * Inserts a call to the instrumentor API's static onCreate(Application) at the start of onCreate()
 * in each Application subclass.
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class ServiceInitializationTransformerFactory extends RedirectTransformerFactory {
    public ServiceInitializationTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_APPLICATION_SENSOR_KEY, INSTRUMENTOR_API, true, "android.app.Application", "onCreate");
    }
}
