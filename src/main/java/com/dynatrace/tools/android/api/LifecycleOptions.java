/*
 * Lifecycle flag plus a nested sensors object that always exists.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LifecycleOptions {
    private boolean enabled;
    private final LifecycleSensors sensors = new LifecycleSensors();
}
