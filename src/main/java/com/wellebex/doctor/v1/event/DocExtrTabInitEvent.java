/*
 * Carries a tab position; the field is set once and never changes.
 */
package com.wellebex.doctor.v1.event;

public class DocExtrTabInitEvent {
    public final int position;

    public DocExtrTabInitEvent(int position) {
        this.position = position;
    }
}
