/*
 * Rewrites CompoundButton.setOnCheckedChangeListener calls into the instrumentor API's static
 * setOnCheckedChangeListener(CompoundButton, CompoundButton$OnCheckedChangeListener), with the
 * button passed first.
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class SessionReplayCompoundButtonTransformerFactory extends RedirectTransformerFactory {
    public SessionReplayCompoundButtonTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_COMPOUND_BUTTON_SENSOR_KEY, INSTRUMENTOR_API, false, "android.widget.CompoundButton", "setOnCheckedChangeListener", "android.widget.CompoundButton$OnCheckedChangeListener");
    }
}
