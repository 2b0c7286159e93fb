/*
 * Applies two kinds of sensor groups to every method of a class. Method sensors are chosen by the
 * class's direct superclass, and instruction sensors are chosen per call by the called method's
 * owner. Classes are looked up through the given loader without initialization. When a lookup
 * fails, strict mode rethrows; otherwise the affected part is skipped with a warning.
 */
package com.dynatrace.android.instrumentation.transform;

import com.dynatrace.android.instrumentation.sensor.SensorGroup;
import com.dynatrace.android.instrumentation.sensor.instruction.InstructionSensor;
import com.dynatrace.android.instrumentation.sensor.method.MethodSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiredArgsConstructor
public class DefaultSubTransformer implements SubTransformer {
    private static final Logger logger = LoggerFactory.getLogger("DefaultSubTransformer");

    private final String name;
    private final List<SensorGroup<InstructionSensor>> instructionSensors;
    private final List<SensorGroup<MethodSensor>> methodSensors;
    private final ClassLoader classLoader;
    private final boolean warningsAsErrors;

    @Override
    public boolean transform(ClassNode classNode) throws Exception {
        boolean changed = false;
        // The superclass is loaded only when method sensors exist, and java.lang.Object has no
        // superName. Because the superclass is what gets matched, a class MyApp extending
        // Application is instrumented while Application itself is not.
        Class<?> superClass = methodSensors.isEmpty() || classNode.superName == null ? null : load(classNode.superName);
        for (MethodNode method : classNode.methods) {
            for (SensorGroup<MethodSensor> group : methodSensors) {
                if (superClass != null && group.getTargetClass().isAssignableFrom(superClass)) {
                    for (MethodSensor sensor : group.getSensors()) {
                        changed |= sensor.instrument(method);
                    }
                }
            }
            // toArray() takes a snapshot, so replacing nodes through set() cannot disturb the walk
            // over the list.
            for (AbstractInsnNode instruction : method.instructions.toArray()) {
                if (!instructionSensors.isEmpty() && instruction instanceof MethodInsnNode) {
                    changed |= instrument(method, (MethodInsnNode) instruction);
                }
            }
        }
        return changed;
    }

    private boolean instrument(MethodNode method, MethodInsnNode call) throws ClassNotFoundException {
        // Every call's owner is loaded, even for unrelated calls such as String methods. A null
        // owner means the lookup failed, and nothing is matched.
        Class<?> owner = load(call.owner);
        for (SensorGroup<InstructionSensor> group : instructionSensors) {
            if (owner != null && group.getTargetClass().isAssignableFrom(owner)) {
                for (InstructionSensor sensor : group.getSensors()) {
                    if (sensor.instrument(method, call)) {
                        logger.debug("{} instrumented {}.{} in {}", group.getKey(), call.owner, call.name, method.name);
                        // Stops at the first sensor that rewrites the call, so each call site is
                        // replaced at most once.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Class<?> load(String internalName) throws ClassNotFoundException {
        try {
            // initialize=false keeps static initializers of app classes from running during the
            // build. NoClassDefFoundError is also caught, since it arises when a class exists but
            // one of its dependencies does not.
            return Class.forName(internalName.replace('/', '.'), false, classLoader);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            if (warningsAsErrors) {
                throw e;
            }
            logger.warn("{}: class {} not found, left uninstrumented", name, internalName);
            return null;
        }
    }
}
