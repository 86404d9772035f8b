/*
 * ViewPager subclass with just the constructor used by layout inflation; it changes no behaviour.
 */
package com.wellebex.ui.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
