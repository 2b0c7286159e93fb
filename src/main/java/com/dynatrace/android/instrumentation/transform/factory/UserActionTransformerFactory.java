/*
 * Builds one transformer for listener registrations and options-menu handling, turning each
 * enabled Sensors flag into one sensor group. Listener setters are redirected at call sites to
 * same-named static methods on the callback class. onOptionsItemSelected gets a callback inserted
 * at entry in Activity subclasses. Any listed class missing from the loader makes the whole
 * factory throw, so when warnings are not errors the Builder drops every user-action sensor, not
 * just the missing one.
 */
package com.dynatrace.android.instrumentation.transform.factory;

import com.dynatrace.android.instrumentation.sensor.SensorGroup;
import com.dynatrace.android.instrumentation.sensor.instruction.InstructionSensor;
import com.dynatrace.android.instrumentation.sensor.method.MethodSensor;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.DefaultSubTransformer;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class UserActionTransformerFactory implements TransformerFactory {
    /**
     * Each row holds a sensor key, the owning class, the setter name, and the simple name of the
     * listener interface nested in that class. Row order must match the selected array in
     * generateTransformer.
     */
    private static final String[][] LISTENERS = {
            {UniqueSensorKeys.ON_CLICK_LISTENER_SENSOR_KEY, "android.view.View", "setOnClickListener", "OnClickListener"},
            {UniqueSensorKeys.ON_ITEM_CLICK_LISTENER_SENSOR_KEY, "android.widget.AdapterView", "setOnItemClickListener", "OnItemClickListener"},
            {UniqueSensorKeys.ON_ITEM_SELECTED_LISTENER_SENSOR_KEY, "android.widget.AdapterView", "setOnItemSelectedListener", "OnItemSelectedListener"},
            {UniqueSensorKeys.ON_MENU_ITEM_CLICK_LISTENER_SENSOR_KEY, "android.view.MenuItem", "setOnMenuItemClickListener", "OnMenuItemClickListener"},
            {UniqueSensorKeys.ON_PAGE_CHANGE_LISTENER_ANDROID_X_SENSOR_KEY, "androidx.viewpager.widget.ViewPager", "addOnPageChangeListener", "OnPageChangeListener"},
            {UniqueSensorKeys.ON_REFRESH_LISTENER_ANDROID_X_SENSOR_KEY, "androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "setOnRefreshListener", "OnRefreshListener"}};

    private final Sensors sensors;

    @Override
    public SubTransformer generateTransformer(ClassLoader classLoader, boolean warningsAsErrors) throws Exception {
        // Index i here enables LISTENERS row i.
        boolean[] selected = {sensors.onClickListener, sensors.onItemClickListener, sensors.onItemSelectedListener,
                sensors.onMenuItemClickListener, sensors.onPageChangeListener, sensors.onRefreshListener};
        List<SensorGroup<InstructionSensor>> instructionSensors = new ArrayList<>();
        for (int i = 0; i < LISTENERS.length; i++) {
            String[] row = LISTENERS[i];
            if (selected[i]) {
                // The parameter class is built as owner$listener, so the first row gives
                // android.view.View$OnClickListener. View.setOnClickListener(View$OnClickListener)
                // thus becomes the callback's setOnClickListener(View, View$OnClickListener).
                instructionSensors.add(RedirectTransformerFactory.redirect(row[0], RedirectTransformerFactory.CALLBACK, classLoader, row[1], row[2], row[1] + "$" + row[3]));
            }
        }
        List<SensorGroup<MethodSensor>> methodSensors = new ArrayList<>();
        if (sensors.onOptionsItemSelected) {
            // Inserts the callback's onOptionsItemSelected(Activity, MenuItem) at the start of
            // overriding methods.
            methodSensors.add(RedirectTransformerFactory.callAtEntry(UniqueSensorKeys.ON_OPTIONS_ITEM_SELECTED_SENSOR_KEY,
                    RedirectTransformerFactory.CALLBACK, classLoader, "android.app.Activity", "onOptionsItemSelected", "android.view.MenuItem"));
        }
        // With every flag false, both lists are empty and the transformer changes nothing.
        return new DefaultSubTransformer("UserActionTransformer", instructionSensors, methodSensors, classLoader, warningsAsErrors);
    }

    /**
     * Lombok builder with "with"-prefixed setters; the public no-arg Builder constructor allows
     * new Sensors.Builder() from other packages. Unset flags stay false.
     */
    @lombok.Builder(builderClassName = "Builder", setterPrefix = "with")
    public static class Sensors {
        private final boolean onClickListener;
        private final boolean onItemClickListener;
        private final boolean onItemSelectedListener;
        private final boolean onMenuItemClickListener;
        private final boolean onPageChangeListener;
        private final boolean onRefreshListener;
        private final boolean onOptionsItemSelected;

        public static class Builder {
            public Builder() {
            }
        }
    }
}
