/*
 * Turns the plugin Configuration plus a session replay flag into a list of transformer factories
 * and agent startup settings, then builds an Instrumentor from them. selectTransformerFactories
 * reads the user action, web request, hybrid and location options to decide which optional
 * factories to add. It always adds the lifecycle and agent configuration factories, and adds
 * exactly one of the two window callback factories depending on session replay. The agent
 * configuration factory receives the results of generateBuilderConfiguration and
 * generatePresetConfiguration. generateVariantSpecificInstrumentor repeats this selection on each
 * call and combines it with the class loader, the exclusion manager and the debug flags.
 */
package com.dynatrace.tools.android;

import com.dynatrace.android.instrumentation.Instrumentor;
import com.dynatrace.android.instrumentation.filter.ExclusionManager;
import com.dynatrace.android.instrumentation.sensor.agent.AutoStartTransformation;
import com.dynatrace.android.instrumentation.sensor.agent.InstrumentationFlavor;
import com.dynatrace.android.instrumentation.sensor.agent.PresetConfiguration;
import com.dynatrace.android.instrumentation.transform.factory.AgentConfigurationTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.HttpClientTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.HttpUrlConnectionTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.HybridAppTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.LifecycleTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.LocationTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.OkHttpTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.TransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.UserActionTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.WindowCallbackTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.ServiceInitializationTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayCompoundButtonTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayFragmentTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayScrollTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayTableReloadTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayWebViewTransformerFactory;
import com.dynatrace.android.instrumentation.transform.factory.replay.SessionReplayWindowCallbackTransformerFactory;
import com.dynatrace.tools.android.api.AgentBehaviorOptions;
import com.dynatrace.tools.android.api.BehavioralEventsOptions;
import com.dynatrace.tools.android.api.Configuration;
import com.dynatrace.tools.android.api.DebugOptions;
import com.dynatrace.tools.android.api.HybridOptions;
import com.dynatrace.tools.android.api.LifecycleOptions;
import com.dynatrace.tools.android.api.StartOptions;
import com.dynatrace.tools.android.api.UserActionOptions;
import com.dynatrace.tools.android.api.UserActionSensors;
import com.dynatrace.tools.android.api.WebRequestOptions;
import com.dynatrace.tools.android.api.WebRequestSensors;

import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for selecting the correct TransformerFactories based on the Configuration
 */
public class InstrumentorConfigurator {
    private static final Logger logger = LoggerFactory.getLogger("InstrumentorConfigurator");

    private final Configuration configuration;
    private final ExclusionManager exclusionManager;
    private final InstrumentationFlavor instrumentationFlavor;
    /**
     * Chooses between the session replay factory set and the plain window callback factory; it is
     * also copied into the preset configuration.
     */
    private final boolean isSessionReplayEnabled;

    /**
     * Stores its arguments without checks. The configuration and its sections are only
     * dereferenced later, so a null there fails only when factories or a preset are generated.
     */
    public InstrumentorConfigurator(Configuration configuration, ExclusionManager exclusionManager, InstrumentationFlavor instrumentationFlavor, boolean isSessionReplayEnabled) {
        this.configuration = configuration;
        this.exclusionManager = exclusionManager;
        this.instrumentationFlavor = instrumentationFlavor;
        this.isSessionReplayEnabled = isSessionReplayEnabled;
    }

    /**
     * Selects the correct TransformerFactories based on the configuration
     *
     * @return list of TransformerFactories that reflect the configuration
     */
    public List<TransformerFactory> selectTransformerFactories() {
        UserActionOptions userActionOptions = configuration.getUserActions();
        HybridOptions hybridOptions = configuration.getHybridWebView();
        WebRequestOptions webRequestOptions = configuration.getWebRequests();

        List<TransformerFactory> factories = new ArrayList<>();
        // A disabled user action section adds nothing. When it is enabled, the single
        // UserActionTransformerFactory gets one flag per listener kind, so individual listeners
        // can be switched off without dropping the factory.
        if (!userActionOptions.isEnabled()) {
            logger.debug("Deactivate instrumentation for user action monitoring");
        } else {
            UserActionSensors sensors = userActionOptions.getSensors();
            factories.add(new UserActionTransformerFactory(new UserActionTransformerFactory.Sensors.Builder()
                    .withOnClickListener(sensors.isClick())
                    .withOnItemClickListener(sensors.isItemClick())
                    .withOnItemSelectedListener(sensors.isItemSelect())
                    .withOnMenuItemClickListener(sensors.isMenuClick())
                    .withOnPageChangeListener(sensors.isPageChange())
                    .withOnRefreshListener(sensors.isRefresh())
                    .withOnOptionsItemSelected(sensors.isOptionSelect())
                    .build()));
        }

        // The web request switch gates all three HTTP factories, and within it each library is
        // added or skipped on its own flag. For example, web requests enabled with only OkHttp on
        // adds just OkHttpTransformerFactory.
        if (!webRequestOptions.isEnabled()) {
            logger.debug("Deactivate instrumentation for web request monitoring");
        } else {
            WebRequestSensors sensors = webRequestOptions.getSensors();
            if (sensors.isHttpUrlConnection()) {
                factories.add(new HttpUrlConnectionTransformerFactory());
            } else {
                logger.debug("Deactivate instrumentation for HttpURLConnection web requests");
            }
            if (sensors.isOkHttp()) {
                factories.add(new OkHttpTransformerFactory());
            } else {
                logger.debug("Deactivate instrumentation for OkHttp web requests");
            }
            if (sensors.isHttpClient()) {
                factories.add(new HttpClientTransformerFactory());
            } else {
                logger.debug("Deactivate instrumentation for HttpClient web requests");
            }
        }

        // Added unconditionally: the lifecycle options never remove this factory and only feed the
        // application and activity flags of the preset configuration.
        factories.add(new LifecycleTransformerFactory());

        // Hybrid web view instrumentation depends only on the enabled flag; the domain list is
        // used later, in generatePresetConfiguration.
        if (hybridOptions.isEnabled()) {
            factories.add(new HybridAppTransformerFactory());
        } else {
            logger.debug("Deactivate instrumentation for hybrid web view monitoring");
        }

        // LocationTransformer
        if (configuration.isLocationMonitoring()) {
            // Location monitoring is a plain flag on the configuration rather than an options
            // section with its own sensors.
            factories.add(new LocationTransformerFactory());
        } else {
            logger.debug("Deactivate instrumentation for location monitoring");
        }

        // Always added, even when the builder configuration is null because auto start is
        // disabled.
        factories.add(new AgentConfigurationTransformerFactory(generateBuilderConfiguration(), generatePresetConfiguration()));

        // The list order follows the steps of this method, so the session replay factories or the
        // plain window callback factory always come last.
        if (isSessionReplayEnabled) {
            logger.debug("Activate instrumentation for session replay");
            factories.add(new ServiceInitializationTransformerFactory());
            factories.add(new SessionReplayWebViewTransformerFactory());
            factories.add(new SessionReplayScrollTransformerFactory());
            factories.add(new SessionReplayTableReloadTransformerFactory());
            factories.add(new SessionReplayFragmentTransformerFactory());
            factories.add(new SessionReplayCompoundButtonTransformerFactory());
            factories.add(new SessionReplayWindowCallbackTransformerFactory());
        } else {
            // Both window callback factories redirect the same call, so only one of them is added.
            factories.add(new WindowCallbackTransformerFactory());
        }

        return factories;
    }

    /**
     * Extracts the generation of the BuilderConfiguration of the configuration
     *
     * @return a BuilderConfiguration that is generated from the configuration
     */
    AutoStartTransformation.BuilderConfiguration generateBuilderConfiguration() {
        StartOptions startOptions = configuration.getAutoStart();
        // With auto start disabled the method returns null instead of a configuration object, so
        // callers must accept null.
        if (!startOptions.isEnabled()) {
            return null;
        }

        // A non-null beacon URL selects the SaaS form, and the URL is passed with true. Otherwise
        // the agent path is passed with false, whatever its value.
        boolean isSaas = startOptions.getBeaconUrl() != null;
        return new AutoStartTransformation.BuilderConfiguration(startOptions.getApplicationId(),
                isSaas ? startOptions.getBeaconUrl() : startOptions.getAgentPath(),
                isSaas);
    }

    /**
     * Extracts the generation of the PresetConfiguration of the configuration
     *
     * @return a PresetConfiguration that is generated from the configuration
     */
    PresetConfiguration generatePresetConfiguration() {
        // Web request timing mirrors the web request master switch rather than the individual
        // library flags, and sending in background is fixed to false. The session replay flag is
        // the same one that picks the factory set in selectTransformerFactories.
        PresetConfiguration.Builder builder = new PresetConfiguration.Builder()
                .withWebRequestTiming(configuration.getWebRequests().isEnabled())
                .withCrashReporting(configuration.isCrashReporting())
                .withUserOptIn(configuration.isUserOptIn())
                .withAutoStart(configuration.getAutoStart().isEnabled())
                .withNoSendInBg(false)
                .withInstrumentationFlavor(instrumentationFlavor)
                .withSessionReplayEnabled(isSessionReplayEnabled);

        UserActionOptions userActionOptions = configuration.getUserActions();
        // The user action timeout becomes the grace time, and the maximum duration becomes the
        // wait time.
        builder.withGraceTime(userActionOptions.getTimeout())
                .withWaitTime(userActionOptions.getMaxDuration())
                .withSendEmptyActions(userActionOptions.isEmptyActions());

        LifecycleOptions lifecycleOptions = configuration.getLifecycle();
        // Each flag needs both the lifecycle switch and its own sensor flag; for example,
        // lifecycle disabled with the application sensor on gives false.
        builder.withApplicationMonitoring(lifecycleOptions.isEnabled() && lifecycleOptions.getSensors().isApplication())
                .withActivityMonitoring(lifecycleOptions.isEnabled() && lifecycleOptions.getSensors().isActivity());

        HybridOptions hybridOptions = configuration.getHybridWebView();
        // The domains are copied into an array even when hybrid monitoring is off. toArray with an
        // empty array allocates a result sized to the list.
        builder.withMonitoredDomains(hybridOptions.getDomains().toArray(new String[0])).withHybridApp(hybridOptions.isEnabled());

        AgentBehaviorOptions agentBehaviorOptions = configuration.getAgentBehavior();
        // Startup load balancing here, and rage tap detection just below, are copied one to one
        // from their option sections.
        builder.withStartupLoadBalancing(agentBehaviorOptions.isStartupLoadBalancing());

        BehavioralEventsOptions behavioralEventsOptions = configuration.getBehavioralEvents();
        builder.withRageTapDetection(behavioralEventsOptions.isDetectRageTaps());

        DebugOptions debugOptions = configuration.getDebug();
        // The agent logging option drives the debug log level.
        builder.withCertificateValidation(debugOptions.isCertificateValidation())
                .withDebugLogLevel(debugOptions.isAgentLogging());

        return builder.build();
    }

    /**
     * @param classLoader Classloader where the classes of the ClasspathJarLibrary reside in
     * @return an Instrumentor that is configured according to the configuration of the Plugin
     */
    public Instrumentor generateVariantSpecificInstrumentor(URLClassLoader classLoader, Consumer<byte[]> verificationConsumer) throws Exception {
        // selectTransformerFactories runs again here, so each Instrumentor gets fresh factory
        // instances. Bytecode verification and warnings-as-errors both come from the debug
        // options.
        return new Instrumentor.Builder()
                .setClassLoader(classLoader)
                .setTransformerFactories(selectTransformerFactories())
                .shouldPerformAsmVerify(configuration.getDebug().isByteCodeVerification())
                .setVerificationConsumer(verificationConsumer)
                .setExclusionManager(exclusionManager)
                .setWarningsAsErrors(configuration.getDebug().isFailOnWarnings())
                .build();
    }
}
