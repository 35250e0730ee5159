package com.selvovel.asc.http;

/**
 * The envelope of every server answer: {"code":1,"message":"...","data":{...},"sessionid":"..."}.
 * code 1 means success; any other code is an error whose text is in message.
 */
public class HttpResponse<T> {

    private static final int CODE_OK = 1;

    private int code;
    private String message;
    private T data;
    private String sessionid;

    public boolean isSuccess() {
        return code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * The session id the server hands out (BaseObserver keeps it as SP key "SeccionId").
     */
    public String getSessionid() {
        return sessionid;
    }
}
