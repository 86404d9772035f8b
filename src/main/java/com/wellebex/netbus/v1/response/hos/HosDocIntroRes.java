/*
 * One doctor's id, name, title, goodAt and resume texts.
 */
package com.wellebex.netbus.v1.response.hos;

public class HosDocIntroRes {
    public long docId;
    public String docName, docTitle, goodAt, resume;
}
