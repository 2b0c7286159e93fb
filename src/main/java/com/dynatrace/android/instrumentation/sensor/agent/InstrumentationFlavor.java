/*
 * Single-value flavor carried in PresetConfiguration; DEFAULT is the only constant.
 */
package com.dynatrace.android.instrumentation.sensor.agent;

public enum InstrumentationFlavor {
    DEFAULT
}
