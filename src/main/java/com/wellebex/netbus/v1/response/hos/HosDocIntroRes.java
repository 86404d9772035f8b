package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;

public class HosDocIntroRes implements Serializable {
    public long docId;
    public String docName, docTitle, goodAt, resume;
}
