package com.wellebex.netbus.v1.response.schedule;

import java.io.Serializable;

public class SourceListRes implements Serializable {
    public long sourceId;
}
