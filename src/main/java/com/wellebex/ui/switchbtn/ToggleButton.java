/*
 * Subclass of the platform ToggleButton that adds only the layout-inflation constructor.
 */
package com.wellebex.ui.switchbtn;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
