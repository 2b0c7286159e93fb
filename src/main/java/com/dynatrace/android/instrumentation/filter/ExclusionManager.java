/*
 * Decides exclusion by plain string prefix on dotted class names, so "com.a" also excludes
 * "com.ab.C", and with no prefixes nothing is excluded.
 */
package com.dynatrace.android.instrumentation.filter;

public class ExclusionManager {
    private final String[] excludedPrefixes;

    public ExclusionManager(String... excludedPrefixes) {
        this.excludedPrefixes = excludedPrefixes;
    }

    public boolean isExcluded(String className) {
        for (String prefix : excludedPrefixes) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
