/*
 * Creates one SubTransformer from classes resolved through the given loader; it may throw when
 * they are missing.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.shared.SubTransformer;

public interface TransformerFactory {
    SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception;
}
