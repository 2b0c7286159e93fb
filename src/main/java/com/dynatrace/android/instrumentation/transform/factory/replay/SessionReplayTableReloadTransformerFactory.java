/*
 * Rewrites BaseAdapter.notifyDataSetChanged() calls, including those whose owner is a BaseAdapter
 * subclass, into the instrumentor API's static notifyDataSetChanged(BaseAdapter).
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class SessionReplayTableReloadTransformerFactory extends RedirectTransformerFactory {
    public SessionReplayTableReloadTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_RELOAD_LIST_VIEW_SENSOR_KEY, INSTRUMENTOR_API, false, "android.widget.BaseAdapter", "notifyDataSetChanged");
    }
}
