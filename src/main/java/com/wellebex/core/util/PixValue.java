/*
 * Converts dip and sp sizes to pixels against the system-wide display metrics, and exposes the
 * screen width, height and density from the same metrics. Each constant overrides valueOf with its
 * own TypedValue unit. Both read the shared static m at call time, so results follow whatever
 * metrics m holds then.
 */
package com.wellebex.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ali.fixHelper;

/**
 * 尺寸转换
 */
public enum PixValue {

    dip {
        {
            fixHelper.fixfunc(new int[]{8556, 1});
        }

        @Override
        public float valueOf(float value) {
            // Scales by density: with density 2.0, valueOf(16) returns 32.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, m);
        }
    }, sp {
        {
            fixHelper.fixfunc(new int[]{8527, 1});
        }

        @Override
        public float valueOf(float value) {
            // Scales by scaledDensity, which follows the user's font size setting, so sp can
            // differ from dip for the same input.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, m);
        }
    };
    /**
     * These are the metrics of Resources.getSystem(), not of any Activity. The field is public and
     * non-final, so replacing it changes every conversion and size here.
     */
    public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();

    public static int width() {
        return m.widthPixels;
    }

    public static int height() {
        return m.heightPixels;
    }

    public static float scale() {
        return m.density;
    }

    public abstract float valueOf(float value);
}
