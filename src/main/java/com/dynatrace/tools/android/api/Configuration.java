/*
 * Root of the option tree. Nested option objects are created with the instance and are never null.
 * Lombok generates no setters for final fields, so those objects are changed through their
 * getters, while the three booleans have setters.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Configuration {
    private final UserActionOptions userActions = new UserActionOptions();
    private final HybridOptions hybridWebView = new HybridOptions();
    private final WebRequestOptions webRequests = new WebRequestOptions();
    private final StartOptions autoStart = new StartOptions();
    private final LifecycleOptions lifecycle = new LifecycleOptions();
    private final AgentBehaviorOptions agentBehavior = new AgentBehaviorOptions();
    private final BehavioralEventsOptions behavioralEvents = new BehavioralEventsOptions();
    private final DebugOptions debug = new DebugOptions();
    private boolean locationMonitoring;
    private boolean crashReporting;
    private boolean userOptIn;
}
