/*
 * Immutable preset flags, built through a Lombok builder whose setters take a "with" prefix.
 * AutoStartTransformation embeds its toString() text in the startup argument.
 */
package com.dynatrace.android.instrumentation.sensor.agent;

import lombok.ToString;

@lombok.Builder(builderClassName = "Builder", setterPrefix = "with")
@ToString
public class PresetConfiguration {
    private final boolean webRequestTiming;
    private final boolean crashReporting;
    private final boolean userOptIn;
    private final boolean autoStart;
    private final boolean noSendInBg;
    private final InstrumentationFlavor instrumentationFlavor;
    private final boolean sessionReplayEnabled;
    private final int graceTime;
    private final int waitTime;
    private final boolean sendEmptyActions;
    private final boolean applicationMonitoring;
    private final boolean activityMonitoring;
    private final String[] monitoredDomains;
    private final boolean hybridApp;
    private final boolean startupLoadBalancing;
    private final boolean rageTapDetection;
    private final boolean certificateValidation;
    private final boolean debugLogLevel;

    /**
     * Declaring the builder class with a public no-arg constructor lets code in other packages
     * create it with new. Fields left unset stay false, 0 or null.
     */
    public static class Builder {
        public Builder() {
        }
    }
}
