package com.wellebex.net.param;

import java.util.List;

/** One reply: the raw body and what the parser reads from it. */
public class ResponseEntity {
    public String body;
    public String code;
    public String msg;
    public String msgId;
    public Object data;
    public List<Object> list;
}
