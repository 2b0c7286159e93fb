/*
 * Rewrites FragmentTransaction.commit() call sites into the instrumentor API's static
 * commit(FragmentTransaction), which receives the transaction as its only argument.
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class SessionReplayFragmentTransformerFactory extends RedirectTransformerFactory {
    public SessionReplayFragmentTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_FRAGMENT_SENSOR_KEY, INSTRUMENTOR_API, false, "android.app.FragmentTransaction", "commit");
    }
}
