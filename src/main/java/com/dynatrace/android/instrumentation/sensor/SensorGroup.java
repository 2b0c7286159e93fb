/*
 * Ties sensors to a key and the class they target.
 */
package com.dynatrace.android.instrumentation.sensor;

public interface SensorGroup<T> {
    String getKey();

    Class<?> getTargetClass();

    T[] getSensors();
}
