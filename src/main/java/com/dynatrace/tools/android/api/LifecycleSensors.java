/*
 * Two lifecycle sensor flags, both false by default.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LifecycleSensors {
    private boolean application;
    private boolean activity;
}
