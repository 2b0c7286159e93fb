/*
 * Checks how AGPVersion parses version strings and how it tests membership.
 */
package com.dynatrace.tools.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AGPVersionTest {
    @Test
    public void determinesTheVersion() {
        // In the asserted cases "7.2.1" gives V7_2, "7.2" and "8.0.0" give VUNKNOWN, and "3.0.0"
        // throws a RuntimeException.
        assertEquals(AGPVersion.V7_2, AGPVersion.determineAGPVersion("7.2.1"));
        assertEquals(AGPVersion.VUNKNOWN, AGPVersion.determineAGPVersion("8.0.0"));
        assertEquals(AGPVersion.VUNKNOWN, AGPVersion.determineAGPVersion("7.2"));
        assertThrows(RuntimeException.class, () -> AGPVersion.determineAGPVersion("3.0.0"));
    }

    @Test
    public void isEither() {
        // isEither holds when the receiver is among the arguments and fails when it is not.
        assertTrue(AGPVersion.V4_2.isEither(AGPVersion.V4_1, AGPVersion.V4_2));
        assertFalse(AGPVersion.V4_2.isEither(AGPVersion.V4_1));
    }
}
