/*
 * Seven user action sensor flags, all false by default and changed through Lombok setters.
 */
package com.dynatrace.tools.android.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UserActionSensors {
    private boolean click;
    private boolean itemClick;
    private boolean itemSelect;
    private boolean menuClick;
    private boolean pageChange;
    private boolean refresh;
    private boolean optionSelect;
}
