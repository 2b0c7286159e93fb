/*
 * Checks which transformer factories a configurator selects, and what text its preset
 * configuration holds, as settings are switched on one at a time. factories turns each factory
 * into its class name without the TransformerFactory suffix, so every expected list is compared in
 * selection order. Each test starts from a default Configuration and adds settings to it.
 */
package com.dynatrace.tools.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dynatrace.android.instrumentation.filter.ExclusionManager;
import com.dynatrace.android.instrumentation.sensor.agent.InstrumentationFlavor;
import com.dynatrace.tools.android.api.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class InstrumentorConfiguratorTest {
    private final Configuration configuration = new Configuration();

    private InstrumentorConfigurator configurator(boolean sessionReplay) {
        return new InstrumentorConfigurator(configuration, new ExclusionManager(), InstrumentationFlavor.DEFAULT, sessionReplay);
    }

    /**
     * Relies on every factory class name ending in TransformerFactory; a name without that suffix
     * would show up in full.
     */
    private List<String> factories(boolean sessionReplay) {
        return configurator(sessionReplay).selectTransformerFactories().stream()
                .map(factory -> factory.getClass().getSimpleName().replace("TransformerFactory", "")).collect(Collectors.toList());
    }

    @Test
    public void selectsTheConfiguredFactories() {
        // Defaults alone are expected to give three factories.
        assertEquals(Arrays.asList("Lifecycle", "AgentConfiguration", "WindowCallback"), factories(false));

        configuration.getUserActions().setEnabled(true);
        configuration.getHybridWebView().setEnabled(true);
        configuration.getWebRequests().getSensors().setOkHttp(true);
        // The OkHttp sensor is set, but web requests are still off here, so no OkHttp factory is
        // expected yet.
        assertEquals(Arrays.asList("UserAction", "Lifecycle", "HybridApp", "AgentConfiguration", "WindowCallback"), factories(false));

        configuration.getWebRequests().setEnabled(true);
        configuration.setLocationMonitoring(true);
        // Once web requests are enabled, OkHttp appears. Location adds one factory. Session replay
        // adds ServiceInitialization and the SessionReplay factories, and
        // SessionReplayWindowCallback stands where WindowCallback was.
        assertEquals(Arrays.asList("UserAction", "OkHttp", "Lifecycle", "HybridApp", "Location", "AgentConfiguration",
                "ServiceInitialization", "SessionReplayWebView", "SessionReplayScroll", "SessionReplayTableReload",
                "SessionReplayFragment", "SessionReplayCompoundButton", "SessionReplayWindowCallback"), factories(true));
    }

    @Test
    public void presetCarriesTheConfiguration() {
        configuration.getUserActions().setTimeout(500);
        configuration.getLifecycle().getSensors().setActivity(true);
        configuration.getHybridWebView().getDomains().add("example.com");
        // Checks only substrings of the preset's toString, so field order and any other fields are
        // free to change.
        String preset = configurator(true).generatePresetConfiguration().toString();
        assertTrue(preset, preset.contains("sessionReplayEnabled=true"));
        // The user action timeout of 500 is expected to appear under the name graceTime.
        assertTrue(preset, preset.contains("graceTime=500"));
        assertTrue(preset, preset.contains("activityMonitoring=false"));
        assertTrue(preset, preset.contains("monitoredDomains=[example.com]"));
    }
}
