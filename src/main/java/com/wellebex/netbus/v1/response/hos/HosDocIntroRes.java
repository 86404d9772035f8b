package com.wellebex.netbus.v1.response.hos;

import java.io.Serializable;

public class HosDocIntroRes implements Serializable {
    public long docId;
    public String docName;
    public String docTitle;
    public String goodAt;
    public String resume;
}
