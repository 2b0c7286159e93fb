/*
 * Mutable bean with one agent behaviour flag, false by default.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AgentBehaviorOptions {
    private boolean startupLoadBalancing;
}
