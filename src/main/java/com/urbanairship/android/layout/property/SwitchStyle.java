/*
 * Holds the on and off colors of a switch toggle, and passes a fixed code and ToggleType.SWITCH to
 * the superclass.
 */
package com.urbanairship.android.layout.property;

import org.koin.core.logger.Logger;

public final class SwitchStyle
        extends Logger {
    public final Color offColor;
    public final Color onColor;

    public SwitchStyle(Color onColor, Color offColor) {
        super(17, ToggleType.SWITCH);
        this.onColor = onColor;
        this.offColor = offColor;
    }
}
