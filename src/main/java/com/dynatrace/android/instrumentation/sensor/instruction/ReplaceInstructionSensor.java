/*
 * Turns a matching virtual or interface call into a static call on another class, with the
 * receiver becoming the replacement's first argument.
 */
package com.dynatrace.android.instrumentation.sensor.instruction;

import java.lang.reflect.Method;

import lombok.RequiredArgsConstructor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

@RequiredArgsConstructor
public class ReplaceInstructionSensor implements InstructionSensor {
    private final Method original;
    private final Method replacement;

    @Override
    public boolean instrument(MethodNode method, MethodInsnNode instruction) {
        // Static and special calls, such as constructors and super calls, are left alone. Matching
        // uses name and descriptor only; the caller checks the owner against the group's target
        // class.
        if (instruction.getOpcode() != Opcodes.INVOKEVIRTUAL && instruction.getOpcode() != Opcodes.INVOKEINTERFACE
                || !instruction.name.equals(original.getName()) || !instruction.desc.equals(Type.getMethodDescriptor(original))) {
            return false;
        }
        // The operand stack needs no change, because receiver and arguments already sit in the
        // order the static replacement takes them.
        method.instructions.set(instruction, new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(replacement.getDeclaringClass()),
                replacement.getName(), Type.getMethodDescriptor(replacement), false));
        return true;
    }
}
