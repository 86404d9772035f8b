/*
 * TextView that can only be built from a layout; it adds no behaviour of its own.
 */
package com.wellebex.bridge.wigdet.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomNoticeView extends TextView {

    public CustomNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
