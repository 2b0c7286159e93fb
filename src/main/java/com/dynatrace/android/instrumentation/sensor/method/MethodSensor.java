/*
 * Inserts a static call at the very start of a matching method; the call receives this, the
 * method's own arguments and any extra values pushed by addArguments.
 */
package com.dynatrace.android.instrumentation.sensor.method;

import java.lang.reflect.Method;

import lombok.RequiredArgsConstructor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

@RequiredArgsConstructor
public class MethodSensor {
    private final Method instrumented;
    private final Method callback;

    public boolean instrument(MethodNode method) {
        // Abstract methods have no body to insert into. Matching uses the name and descriptor of
        // the instrumented method.
        if ((method.access & Opcodes.ACC_ABSTRACT) != 0 || !method.name.equals(instrumented.getName())
                || !method.desc.equals(Type.getMethodDescriptor(instrumented))) {
            return false;
        }
        InsnList instructions = new InsnList();
        instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        // Slot 0 holds this, and long and double arguments take two slots. For
        // (JLjava/lang/String;)V the loads are ALOAD 0, LLOAD 1, ALOAD 3.
        int slot = 1;
        for (Type argument : Type.getArgumentTypes(method.desc)) {
            instructions.add(new VarInsnNode(argument.getOpcode(Opcodes.ILOAD), slot));
            slot += argument.getSize();
        }
        addArguments(instructions);
        instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, Type.getInternalName(callback.getDeclaringClass()),
                callback.getName(), Type.getMethodDescriptor(callback), false));
        // insert prepends, so when two sensors instrument the same method, the call inserted later
        // runs first.
        method.instructions.insert(instructions);
        return true;
    }

    /**
     * Hook for subclasses to push extra trailing arguments; the callback's descriptor must include
     * them for the stack to match.
     */
    protected void addArguments(InsnList instructions) {
    }
}
