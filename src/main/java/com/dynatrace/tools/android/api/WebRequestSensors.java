/*
 * Three web request sensor flags, each false until set.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WebRequestSensors {
    private boolean httpUrlConnection;
    private boolean okHttp;
    private boolean httpClient;
}
