/*
 * Builds a sub-transformer that pairs calls to android.view.Window.setCallback(Window.Callback)
 * with Callback.setWindowCallback(Window, Window.Callback) through a ReplaceInstructionSensor.
 * generateTransformer leaves the reflective lookups to generateSensor. It wraps the one resulting
 * sensor group in a list and hands it to DefaultSubTransformer together with the class loader and
 * the warnings flag.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.sensor.SensorGroup;
import com.dynatrace.android.instrumentation.sensor.SensorGroupImpl;
import com.dynatrace.android.instrumentation.sensor.instruction.InstructionSensor;
import com.dynatrace.android.instrumentation.sensor.instruction.ReplaceInstructionSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.DefaultSubTransformer;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WindowCallbackTransformerFactory implements TransformerFactory {


    private static final String WINDOW = "android.view.Window";
    /**
     * The binary name with '$' is needed because Class.forName cannot resolve a nested type from
     * its dotted source name.
     */
    private static final String WINDOW_CALLBACK = "android.view.Window$Callback";

    @Override
    public SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception {

        List<SensorGroup<InstructionSensor>> instructionSensors = new ArrayList<SensorGroup<InstructionSensor>>();

        instructionSensors.add(generateSensor(classLoader));

        // The second list is left empty, so the instruction sensor group is the only sensor input
        // to the transformer.
        return new DefaultSubTransformer("WindowCallbackTransformer",
                instructionSensors, new ArrayList<>(), classLoader, warningsAsErrors);
    }

    private SensorGroup<InstructionSensor> generateSensor(ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {

        // Loads the class without initializing it. A missing class or method throws out of
        // generateTransformer instead of producing a transformer.
        Class<?> window = Class.forName(WINDOW, false, classLoader);
        Class<?> windowCallback = Class.forName(WINDOW_CALLBACK, false, classLoader);

        Method setCallback = window.getDeclaredMethod("setCallback", windowCallback);

        Class<?> callback = Class.forName("com.dynatrace.android.callback.Callback", false, classLoader);

        Method instrumentedSetCallback = callback.getDeclaredMethod("setWindowCallback", window, windowCallback);

        ReplaceInstructionSensor replaceSetCallbackSensor = new ReplaceInstructionSensor(setCallback, instrumentedSetCallback);

        return new SensorGroupImpl<InstructionSensor>(UniqueSensorKeys.WINDOW_CALLBACK_SENSOR_KEY, window,
                new InstructionSensor[]{replaceSetCallbackSensor});
    }
}
