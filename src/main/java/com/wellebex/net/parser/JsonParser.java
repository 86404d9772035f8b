package com.wellebex.net.parser;

import com.wellebex.net.factory.base.DataSecurityFactory;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

/** Reads a reply's body into its code, message, data and list. */
public abstract class JsonParser {
    public abstract void parserJson(ResponseEntity resp, RequestEntity reqEnt, DataSecurityFactory dataSecurityFactory);
}
