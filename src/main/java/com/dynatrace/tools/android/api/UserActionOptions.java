/*
 * User action settings; the sensors object always exists, while timeout and maxDuration start at
 * 0.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserActionOptions {
    private boolean enabled;
    private final UserActionSensors sensors = new UserActionSensors();
    private int timeout;
    private int maxDuration;
    private boolean emptyActions;
}
