/*
 * Web request flag plus a nested sensors object created with it.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WebRequestOptions {
    private boolean enabled;
    private final WebRequestSensors sensors = new WebRequestSensors();
}
