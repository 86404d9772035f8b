/*
 * Checks hanzi-to-pinyin conversion: full syllables, initials only with the true flag, single
 * characters, and mixed text.
 */
package com.wellebex.core;

import static org.junit.Assert.assertEquals;

import com.wellebex.core.util.Handler_Hanzi;

import org.junit.Test;

public class HandlerHanziTest {

    @Test
    public void hanziToPinyinAndInitials() {
        Handler_Hanzi hanzi = Handler_Hanzi.getInstance();
        assertEquals("zhongguoren", hanzi.convert("中国人"));
        assertEquals("zgr", hanzi.convert("中国人", true));
        // Latin letters and digits pass through unchanged, and ü is written as v.
        assertEquals("A1lvzuoa", hanzi.convert("A1驴座啊"));
        assertEquals("wo", hanzi.convertChar("我"));
    }
}
