/*
 * Instruments one class file from the command line: args[0] is a directory or jar added to the
 * class loader, args[1] the input class file, and args[2] the output path. Giving fewer than three
 * arguments throws ArrayIndexOutOfBoundsException.
 */
package example;

import com.dynatrace.android.instrumentation.filter.ExclusionManager;
import com.dynatrace.android.instrumentation.sensor.agent.InstrumentationFlavor;
import com.dynatrace.tools.android.InstrumentorConfigurator;
import com.dynatrace.tools.android.api.Configuration;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;

public class InstrumentExample {
    public static void main(String[] args) throws Exception {
        Configuration configuration = new Configuration();
        configuration.getUserActions().setEnabled(true);
        configuration.getUserActions().getSensors().setClick(true);
        configuration.getWebRequests().setEnabled(true);
        configuration.getWebRequests().getSensors().setHttpUrlConnection(true);
        configuration.getAutoStart().setEnabled(true);
        configuration.getAutoStart().setApplicationId("sample-app");
        configuration.getAutoStart().setBeaconUrl("https://beacon.example/mbeacon");
        // The parent is this class's loader, so classes on the example's own classpath stay
        // visible next to args[0].
        URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, InstrumentExample.class.getClassLoader());
        // Any fourth argument turns session replay on, whatever its value. The consumer is null,
        // so nothing else receives the bytes.
        byte[] instrumented = new InstrumentorConfigurator(configuration, new ExclusionManager(), InstrumentationFlavor.DEFAULT, args.length > 3)
                .generateVariantSpecificInstrumentor(loader, null)
                .instrumentClass(Files.readAllBytes(Paths.get(args[1])));
        Files.write(Paths.get(args[2]), instrumented);
    }
}
