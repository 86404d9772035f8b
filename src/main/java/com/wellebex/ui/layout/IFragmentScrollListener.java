package com.wellebex.ui.layout;

/** A scrolling fragment inside a folding container. */
public interface IFragmentScrollListener {
    boolean isScrollTop();

    void canChildScrollUp(boolean scroll);

    void canChildScrollDown(boolean scroll);
}
