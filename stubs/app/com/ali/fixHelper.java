package com.ali;

/**
 * Stand-in for the hot-fix framework that was meant to supply the native method bodies at run
 * time. Those bodies are plain Java now, so registering them does nothing.
 */
public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
