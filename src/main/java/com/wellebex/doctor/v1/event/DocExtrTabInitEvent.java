package com.wellebex.doctor.v1.event;

/** The doctor tab at this position became visible: its fragment loads. */
public class DocExtrTabInitEvent {
    public final int position;

    public DocExtrTabInitEvent(int position) {
        this.position = position;
    }
}
