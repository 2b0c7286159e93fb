/*
 * Tests that an instrumentor built from a Configuration rewrites the compiled SampleApplication
 * class so that its window, click, connection and lifecycle calls go to the agent's Callback
 * class. Each test turns the output bytes into ASM text and searches it. setUp enables the click,
 * HttpURLConnection and auto-start settings and reads the sample bytes. A test that swaps
 * exclusionManager or loader must do so before calling instrument, because instrument reads those
 * fields when it runs.
 */
package com.dynatrace.tools.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dynatrace.android.instrumentation.filter.ExclusionManager;
import com.dynatrace.android.instrumentation.sensor.agent.InstrumentationFlavor;
import com.dynatrace.tools.android.api.Configuration;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.util.TraceClassVisitor;

public class InstrumentTest {
    /**
     * Prefix of how TraceClassVisitor prints a static call to the agent: the owner's internal name
     * with slashes, then a dot, so appending a method name gives the full call text.
     */
    private static final String CALLBACK = "INVOKESTATIC com/dynatrace/android/callback/Callback.";

    private final Configuration configuration = new Configuration();
    /**
     * Holds whatever array the instrumentor passes to its consumer; it stays null until that
     * happens.
     */
    private final AtomicReference<byte[]> consumed = new AtomicReference<>();
    private ExclusionManager exclusionManager = new ExclusionManager();
    /**
     * No URLs of its own, so every class comes from the test class loader as parent, which
     * includes the agent stubs on the test classpath.
     */
    private URLClassLoader loader = new URLClassLoader(new URL[0], getClass().getClassLoader());
    private byte[] sample;

    @Before
    public void setUp() throws Exception {
        configuration.getUserActions().setEnabled(true);
        configuration.getUserActions().getSensors().setClick(true);
        configuration.getWebRequests().setEnabled(true);
        configuration.getWebRequests().getSensors().setHttpUrlConnection(true);
        configuration.getAutoStart().setEnabled(true);
        configuration.getAutoStart().setApplicationId("sample-app");
        configuration.getAutoStart().setBeaconUrl("https://beacon.example");
        configuration.getDebug().setByteCodeVerification(true);
        sample = Files.readAllBytes(Paths.get(getClass().getResource("/sample/SampleApplication.class").toURI()));
    }

    private byte[] instrument(boolean sessionReplay) throws Exception {
        // A new configurator is built on every call, so changes made to the fields after setUp
        // still take effect.
        return new InstrumentorConfigurator(configuration, exclusionManager, InstrumentationFlavor.DEFAULT, sessionReplay)
                .generateVariantSpecificInstrumentor(loader, consumed::set).instrumentClass(sample);
    }

    private static String text(byte[] classFile) {
        StringWriter text = new StringWriter();
        new ClassReader(classFile).accept(new TraceClassVisitor(new PrintWriter(text)), 0);
        return text.toString();
    }

    @Test
    public void redirectsCallsToTheAgent() throws Exception {
        byte[] instrumented = instrument(false);
        String text = text(instrumented);
        // window.setCallback in the sample is expected to show up as Callback.setWindowCallback,
        // and the body of onCreate as Callback.onCreate.
        for (String call : new String[]{"setWindowCallback", "setOnClickListener", "openConnection", "onCreate"}) {
            assertTrue(call, text.contains(CALLBACK + call));
        }
        // The two spaces after the newline are TraceClassVisitor's indentation, so the startup
        // call must come right after the constant whose text ends with the beacon URL and
        // isSaas=true.
        assertTrue(text, text.contains("url=https://beacon.example, isSaas=true)\"\n    " + CALLBACK + "startup"));
        // Compares contents, not identity: the consumer must receive the same bytes that are
        // returned.
        assertArrayEquals(instrumented, consumed.get());
    }

    @Test
    public void sessionReplayRedirectsTheWindowCallback() throws Exception {
        // With session replay on, the window callback is expected to go to InstrumentorAPI instead
        // of Callback.
        assertTrue(text(instrument(true)).contains("INVOKESTATIC com/dynatrace/android/internal/api/InstrumentorAPI.setWindowCallback"));
    }

    @Test
    public void excludedClassComesBackUnchanged() throws Exception {
        // Every class in package sample matches this prefix, so the test expects the very same
        // array back, unchanged.
        exclusionManager = new ExclusionManager("sample.");
        assertSame(sample, instrument(false));
    }

    @Test
    public void missingAgentLeavesEveryFactoryOut() throws Exception {
        // The parent is null, so only bootstrap classes and the one location holding the Android
        // classes can be found; the test expects the agent classes not to be there.
        loader = new URLClassLoader(new URL[]{Application.class.getProtectionDomain().getCodeSource().getLocation()}, null);
        assertSame(sample, instrument(false));
        // With failOnWarnings set, the same missing classes are expected to end in
        // ClassNotFoundException instead of an unchanged class.
        configuration.getDebug().setFailOnWarnings(true);
        assertThrows(ClassNotFoundException.class, () -> instrument(false));
    }
}
