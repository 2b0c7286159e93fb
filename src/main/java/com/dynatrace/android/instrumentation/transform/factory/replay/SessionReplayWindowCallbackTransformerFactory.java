/*
 * Builds the session replay variant of the window callback redirection. Calls to
 * Window.setCallback(Window.Callback) are paired with InstrumentorAPI.setWindowCallback(Window,
 * Window.Callback) in a ReplaceInstructionSensor, which is grouped under
 * SESSION_REPLAY_WINDOW_CALLBACK_SENSOR_KEY for the Window class. InstrumentorConfigurator adds
 * this factory instead of WindowCallbackTransformerFactory when session replay is enabled, so the
 * two are never selected together.
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.sensor.SensorGroup;
import com.dynatrace.android.instrumentation.sensor.SensorGroupImpl;
import com.dynatrace.android.instrumentation.sensor.instruction.InstructionSensor;
import com.dynatrace.android.instrumentation.sensor.instruction.ReplaceInstructionSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.DefaultSubTransformer;
import com.dynatrace.android.instrumentation.transform.factory.TransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SessionReplayWindowCallbackTransformerFactory implements TransformerFactory {

    private static final String WINDOW = "android.view.Window";
    private static final String WINDOW_CALLBACK = "android.view.Window$Callback";

    @Override
    public SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception {

        List<SensorGroup<InstructionSensor>> instructionSensors = new ArrayList<SensorGroup<InstructionSensor>>();

        instructionSensors.add(generateSensor(classLoader));

        return new DefaultSubTransformer("SessionReplayWindowCallbackTransformer",
                instructionSensors, new ArrayList<>(), classLoader, warningsAsErrors);
    }

    private SensorGroup<InstructionSensor> generateSensor(ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {

        Class<?> window = Class.forName(WINDOW, false, classLoader);
        Class<?> windowCallback = Class.forName(WINDOW_CALLBACK, false, classLoader);

        // getDeclaredMethod matches only a setCallback declared on Window itself with exactly one
        // Window.Callback parameter; any other signature throws NoSuchMethodException.
        Method setCallback = window.getDeclaredMethod("setCallback", windowCallback);

        Class<?> instrumentorApi = Class.forName("com.dynatrace.android.internal.api.InstrumentorAPI", false, classLoader);

        // The replacement takes the Window first and the callback second, which matches the
        // receiver and the argument of the original call.
        Method instrumentedSetCallback = instrumentorApi.getDeclaredMethod("setWindowCallback", window, windowCallback);

        ReplaceInstructionSensor replaceSetCallbackSensor = new ReplaceInstructionSensor(setCallback, instrumentedSetCallback);

        // This key differs from the one used by WindowCallbackTransformerFactory, so the two
        // groups can be told apart.
        return new SensorGroupImpl<InstructionSensor>(UniqueSensorKeys.SESSION_REPLAY_WINDOW_CALLBACK_SENSOR_KEY, window,
                new InstructionSensor[]{replaceSetCallbackSensor});
    }
}
