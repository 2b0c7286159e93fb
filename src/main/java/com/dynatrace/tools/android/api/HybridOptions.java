/*
 * Hybrid flag plus a domain list that starts empty, not null.
 */
package com.dynatrace.tools.android.api;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HybridOptions {
    private boolean enabled;
    private List<String> domains = new ArrayList<>();
}
