/*
 * Builds a transformer that inserts a call to the callback class's static startup(Application,
 * String) at the start of onCreate() in each class whose superclass is android.app.Application or
 * extends it. Both classes are resolved through the given class loader, so a missing one makes
 * generateTransformer throw.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.sensor.SensorGroupImpl;
import com.dynatrace.android.instrumentation.sensor.agent.AutoStartTransformation;
import com.dynatrace.android.instrumentation.sensor.agent.PresetConfiguration;
import com.dynatrace.android.instrumentation.sensor.method.MethodSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.DefaultSubTransformer;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AgentConfigurationTransformerFactory implements TransformerFactory {
    private final AutoStartTransformation.BuilderConfiguration builderConfiguration;
    private final PresetConfiguration presetConfiguration;

    @Override
    public SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception {
        Class<?> application = Class.forName("android.app.Application", false, classLoader);
        Method startup = Class.forName(RedirectTransformerFactory.CALLBACK, false, classLoader).getDeclaredMethod("startup", application, String.class);
        // onCreate() takes no arguments, so the inserted code pushes only this and the
        // configuration string, matching startup's two parameters.
        MethodSensor sensor = new AutoStartTransformation(application.getDeclaredMethod("onCreate"), startup, builderConfiguration, presetConfiguration);
        // There are no instruction sensors, just one method-sensor group whose target class is
        // Application.
        return new DefaultSubTransformer("AgentConfigurationTransformer", new ArrayList<>(),
                Collections.singletonList(new SensorGroupImpl<>(UniqueSensorKeys.CONFIGURATION_PRESET_SENSOR, application, new MethodSensor[]{sensor})),
                classLoader, warningsAsErrors);
    }
}
