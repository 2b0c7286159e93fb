/*
 * Holds the string keys that transformer factories pass as the first argument to SensorGroupImpl,
 * as the two window callback factories show, with one key per sensor group. The class is final and
 * has only a private constructor, so it serves purely as a namespace for constants. All 36 values
 * are distinct, and a new key should not reuse an existing value.
 */
package com.dynatrace.android.instrumentation.util;

public final class UniqueSensorKeys {
    private UniqueSensorKeys() {
    }

    /**
     * The Support and AndroidX variants of the same listener get separate keys, so each library
     * flavor keeps its own group identity.
     */
    public static final String ON_REFRESH_LISTENER_SUPPORT_SENSOR_KEY = "OnRefreshListenerSupportSensor";
    public static final String ON_PAGE_CHANGE_LISTENER_SUPPORT_SENSOR_KEY = "OnPageChangeListenerSupportSensor";
    public static final String ON_REFRESH_LISTENER_ANDROID_X_SENSOR_KEY = "OnRefreshListenerAndroidXSensor";
    public static final String ON_PAGE_CHANGE_LISTENER_ANDROID_X_SENSOR_KEY = "OnPageChangeListenerAndroidXSensor";

    // Menu item sensors
    public static final String ON_OPTIONS_ITEM_SELECTED_SENSOR_KEY = "OnOptionsItemSelectedSensor";
    public static final String ON_MENU_ITEM_CLICK_LISTENER_SENSOR_KEY = "OnMenuItemClickListenerSensor";

    // List view sensors
    public static final String ON_ITEM_SELECTED_LISTENER_SENSOR_KEY = "OnItemSelectedListenerSensor";
    public static final String ON_ITEM_CLICK_LISTENER_SENSOR_KEY = "OnItemClickListenerSensor";

    // Button sensors
    public static final String ON_CLICK_LISTENER_SENSOR_KEY = "OnClickListenerSensor";

    // OkHttp sensors
    public static final String CALL_SENSOR_KEY = "OkHttpCallSensor";
    /**
     * Despite its general constant name, this value belongs to the OkHttp callback sensor, not to
     * the window callback sensor further down.
     */
    public static final String CALLBACK_SENSOR_KEY = "OkHttpCallbackSensor";
    public static final String OK_HTTP_CLIENT_SENSOR_KEY = "OkHttpClientSensor";

    /**
     * Distinct from SRApplicationSensor further down, which has the same base name plus the SR
     * prefix.
     */
    public static final String APPLICATION_SENSOR_KEY = "ApplicationSensor";

    public static final String COOKIE_MANAGER_SENSOR_KEY = "CookieManagerSensor";

    public static final String WEB_VIEW_SENSOR_KEY = "WebViewSensor";
    public static final String URL_CONNECTION_SENSOR_KEY = "UrlConnectionSensor";
    public static final String URL_SENSOR_KEY = "UrlSensor";
    public static final String HTTP_URL_CONNECTION_SENSOR_KEY = "HttpUrlConnectionSensor";
    public static final String HTTP_REQUEST_BASE_SENSOR_KEY = "HttpRequestBaseSensor";
    public static final String HTTP_CLIENT_SENSOR_KEY = "HttpClientSensor";

    // Configuration sensors
    public static final String CONFIGURATION_FACTORY_SENSOR = "ConfigurationFactorySensor";
    public static final String CONFIGURATION_BUILDER_SENSOR = "ConfigurationBuilderSensor";
    public static final String CONFIGURATION_PRESET_SENSOR = "ConfigurationPresetSensor";

    /**
     * Like the three configuration constants above, this constant has no _KEY suffix in its name,
     * yet its value follows the same ...Sensor pattern as the others.
     */
    public static final String LOCATION_SENSOR = "LocationSensor";

    public static final String WINDOW_CALLBACK_SENSOR_KEY = "WindowCallbackSensor";

    // Session Replay sensors
    public static final String SESSION_REPLAY_WEB_VIEW_SENSOR_KEY = "SRWebViewSensor";
    public static final String SESSION_REPLAY_RELOAD_LIST_VIEW_SENSOR_KEY = "SRListViewTableReloadSensor";
    public static final String SESSION_REPLAY_RELOAD_RECYCLER_VIEW_SENSOR_KEY = "SRRecyclerViewTableReloadSensor";
    public static final String SESSION_REPLAY_APPLICATION_SENSOR_KEY = "SRApplicationSensor";
    public static final String SESSION_REPLAY_LIST_VIEW_SCROLL_SENSOR_KEY = "SRListViewScrollSensor";
    public static final String SESSION_REPLAY_RECYCLER_VIEW_SCROLL_SENSOR_KEY = "SRRecyclerViewScrollSensor";
    public static final String SESSION_REPLAY_NESTED_SV_SCROLL_SENSOR_KEY = "SRNestedScrollViewScrollSensor";
    public static final String SESSION_REPLAY_FRAGMENT_SENSOR_KEY = "SRFragmentSensor";
    /**
     * The SR prefix keeps this key distinct from WindowCallbackSensor above, just as
     * SRWebViewSensor and SRApplicationSensor differ from WebViewSensor and ApplicationSensor. The
     * plain and session replay window callback factories each use one of these two keys.
     */
    public static final String SESSION_REPLAY_WINDOW_CALLBACK_SENSOR_KEY = "SRWindowCallbackSensor";
    public static final String SESSION_REPLAY_COMPOUND_BUTTON_SENSOR_KEY = "SROnCheckedChangeCompoundButtonSensor";
    public static final String SESSION_REPLAY_RADIO_GROUP_SENSOR_KEY = "SROnCheckedChangedRadioGroupSensor";
}
