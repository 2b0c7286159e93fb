/*
 * Rewrites LocationManager.getLastKnownLocation(String) calls into the callback's static
 * getLastKnownLocation(LocationManager, String), with the manager passed first.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class LocationTransformerFactory extends RedirectTransformerFactory {
    public LocationTransformerFactory() {
        super(UniqueSensorKeys.LOCATION_SENSOR, CALLBACK, false, "android.location.LocationManager", "getLastKnownLocation", "java.lang.String");
    }
}
