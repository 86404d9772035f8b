package com.wellebex.net.param;

import com.wellebex.net.listener.IHttpRequestListener;

import org.json.JSONObject;

/** One request: the api, its JSON params, the class its data is read as, and who gets the answer. */
public class RequestEntity {
    public final String api;
    public final JSONObject params;
    public final Class<?> resultClass;
    public final IHttpRequestListener listener;

    public RequestEntity(String api, JSONObject params, Class<?> resultClass, IHttpRequestListener listener) {
        this.api = api;
        this.params = params;
        this.resultClass = resultClass;
        this.listener = listener;
    }
}
