/*
 * Mutates a parsed class in place and returns whether anything changed.
 */
package com.dynatrace.android.instrumentation.shared;

import org.objectweb.asm.tree.ClassNode;

public interface SubTransformer {
    boolean transform(ClassNode classNode) throws Exception;
}
