/*
 * Rewrites one call instruction in a method and reports whether it did.
 */
package com.dynatrace.android.instrumentation.sensor.instruction;

import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public interface InstructionSensor {
    boolean instrument(MethodNode method, MethodInsnNode instruction);
}
