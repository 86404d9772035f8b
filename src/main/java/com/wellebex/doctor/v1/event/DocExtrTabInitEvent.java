package com.wellebex.doctor.v1.event;

/** The doctor tab at this position shows: its page loads. */
public class DocExtrTabInitEvent {
    public final int position;

    public DocExtrTabInitEvent(int position) {
        this.position = position;
    }
}
