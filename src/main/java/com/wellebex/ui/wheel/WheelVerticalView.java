/*
 * NumberPicker subclass with no behaviour of its own beyond the XML constructor.
 */
package com.wellebex.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelVerticalView extends NumberPicker {

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
