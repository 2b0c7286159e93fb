/*
 * Start settings: enabled is false and the three strings are null until set.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class StartOptions {
    private boolean enabled;
    private String applicationId;
    private String beaconUrl;
    private String agentPath;
}
