package com.wellebex.net.listener;

import java.util.List;

/** Answer of one server request, on the main thread: data or list on success, else the error. */
public interface IHttpRequestListener<T> {
    void onSuccess(T data, List<T> list, String msgId);

    void onFail(String errorCode, String errorMsg);
}
