/*
 * MethodSensor that appends one String argument after the instrumented method's own arguments,
 * carrying both configurations as text to the startup callback.
 */
package com.dynatrace.android.instrumentation.sensor.agent;

import com.dynatrace.android.instrumentation.sensor.method.MethodSensor;

import java.lang.reflect.Method;

import lombok.RequiredArgsConstructor;
import lombok.ToString;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;

public class AutoStartTransformation extends MethodSensor {
    private final BuilderConfiguration builderConfiguration;
    private final PresetConfiguration presetConfiguration;

    public AutoStartTransformation(Method onCreate, Method startup, BuilderConfiguration builderConfiguration, PresetConfiguration presetConfiguration) {
        super(onCreate, startup);
        this.builderConfiguration = builderConfiguration;
        this.presetConfiguration = presetConfiguration;
    }

    @Override
    protected void addArguments(InsnList instructions) {
        // A null builder configuration pushes null instead of text. Otherwise the string is the
        // two Lombok toString() outputs joined by a single space, with the builder part listing
        // applicationId, url and isSaas.
        instructions.add(builderConfiguration == null ? new InsnNode(Opcodes.ACONST_NULL)
                : new LdcInsnNode(presetConfiguration + " " + builderConfiguration));
    }

    @ToString
    @RequiredArgsConstructor
    public static class BuilderConfiguration {
        private final String applicationId;
        private final String url;
        private final boolean isSaas;
    }
}
