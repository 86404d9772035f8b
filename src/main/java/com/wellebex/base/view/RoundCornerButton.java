/*
 * Button with only the layout-inflation constructor; it adds no behaviour of its own.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RoundCornerButton extends Button {

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
