/*
 * Base for factories that hook one platform method through a same-named static method on an agent
 * class. The constructor arguments fix the hook, and generateTransformer resolves both methods by
 * reflection. It then wraps them either as a call-site redirect or as a call inserted at method
 * entry. The static redirect and callAtEntry helpers are also used by other factories to build
 * single groups.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.sensor.SensorGroup;
import com.dynatrace.android.instrumentation.sensor.SensorGroupImpl;
import com.dynatrace.android.instrumentation.sensor.instruction.InstructionSensor;
import com.dynatrace.android.instrumentation.sensor.instruction.ReplaceInstructionSensor;
import com.dynatrace.android.instrumentation.sensor.method.MethodSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.DefaultSubTransformer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class RedirectTransformerFactory implements TransformerFactory {
    protected static final String CALLBACK = "com.dynatrace.android.callback.Callback";
    protected static final String INSTRUMENTOR_API = "com.dynatrace.android.internal.api.InstrumentorAPI";

    private final String key;
    private final String agent;
    /**
     * true inserts a call at entry of overriding methods; false rewrites call sites.
     */
    private final boolean atEntry;
    /**
     * Class name, method name, then parameter class names, in the layout load expects.
     */
    private final String[] method;

    protected RedirectTransformerFactory(String key, String agent, boolean atEntry, String... method) {
        this.key = key;
        this.agent = agent;
        this.atEntry = atEntry;
        this.method = method;
    }

    @Override
    public SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception {
        // The transformer name is the simple class name minus "Factory":
        // HttpClientTransformerFactory gives HttpClientTransformer, which appears in warnings.
        String name = getClass().getSimpleName().replace("Factory", "");
        return atEntry
                ? new DefaultSubTransformer(name, new ArrayList<>(), Collections.singletonList(callAtEntry(key, agent, classLoader, method)), classLoader, warningsAsErrors)
                : new DefaultSubTransformer(name, Collections.singletonList(redirect(key, agent, classLoader, method)), new ArrayList<>(), classLoader, warningsAsErrors);
    }

    static SensorGroup<InstructionSensor> redirect(String key, String agent, ClassLoader classLoader, String... method) throws ReflectiveOperationException {
        Method[] methods = load(agent, classLoader, method);
        // The group targets the original method's declaring class, so calls whose owner is that
        // class or a subtype are rewritten.
        return new SensorGroupImpl<>(key, methods[0].getDeclaringClass(), new InstructionSensor[]{new ReplaceInstructionSensor(methods[0], methods[1])});
    }

    static SensorGroup<MethodSensor> callAtEntry(String key, String agent, ClassLoader classLoader, String... method) throws ReflectiveOperationException {
        Method[] methods = load(agent, classLoader, method);
        // The group targets the declaring class, which DefaultSubTransformer compares with each
        // instrumented class's superclass.
        return new SensorGroupImpl<>(key, methods[0].getDeclaringClass(), new MethodSensor[]{new MethodSensor(methods[0], methods[1])});
    }

    /**
     * method holds the class, the method's name and its parameter classes; the agent's method of the same
     * name takes the receiver first.
     */
    private static Method[] load(String agent, ClassLoader classLoader, String... method) throws ReflectiveOperationException {
        // parameters doubles as the agent signature, holding the receiver class first and then the
        // original's parameters. For {"android.webkit.WebView", "loadUrl", "java.lang.String"} it
        // becomes [WebView, String], so original is WebView.loadUrl(String) and the agent method
        // is loadUrl(WebView, String). With only a class and a name it is just [class].
        Class<?>[] parameters = new Class<?>[method.length - 1];
        parameters[0] = Class.forName(method[0], false, classLoader);
        for (int i = 2; i < method.length; i++) {
            parameters[i - 1] = Class.forName(method[i], false, classLoader);
        }
        // getDeclaredMethod finds only methods declared on that class itself, not inherited ones,
        // and throws NoSuchMethodException when none matches.
        Method original = parameters[0].getDeclaredMethod(method[1], Arrays.copyOfRange(parameters, 1, parameters.length));
        return new Method[]{original, Class.forName(agent, false, classLoader).getDeclaredMethod(method[1], parameters)};
    }
}
