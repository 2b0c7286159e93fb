/*
 * Mutable bean of four debug flags, each false until set.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DebugOptions {
    private boolean certificateValidation;
    private boolean agentLogging;
    private boolean byteCodeVerification;
    private boolean failOnWarnings;
}
