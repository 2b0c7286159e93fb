/*
 * Rewrites AbsListView.setOnScrollListener calls, on AbsListView or any subclass receiver, into
 * the instrumentor API's static setOnScrollListener(AbsListView, AbsListView$OnScrollListener).
 */
package com.dynatrace.android.instrumentation.transform.factory.replay;

import com.dynatrace.android.instrumentation.transform.factory.RedirectTransformerFactory;
import com.dynatrace.android.instrumentation.util.UniqueSensorKeys;

public class SessionReplayScrollTransformerFactory extends RedirectTransformerFactory {
    public SessionReplayScrollTransformerFactory() {
        super(UniqueSensorKeys.SESSION_REPLAY_LIST_VIEW_SCROLL_SENSOR_KEY, INSTRUMENTOR_API, false, "android.widget.AbsListView", "setOnScrollListener", "android.widget.AbsListView$OnScrollListener");
    }
}
