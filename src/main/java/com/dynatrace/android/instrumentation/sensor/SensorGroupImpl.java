/*
 * Plain SensorGroup holding the key, target class and sensors exactly as given to the constructor.
 */
package com.dynatrace.android.instrumentation.sensor;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class SensorGroupImpl<T> implements SensorGroup<T> {
    private final String key;
    private final Class<?> targetClass;
    private final T[] sensors;
}
