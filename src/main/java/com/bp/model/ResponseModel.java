package com.bp.model;

/**
 * The server's reply envelope {"code", "msg", "result"}; result is the payload as JSON text.
 */
public class ResponseModel {
    public int code;
    public String msg;
    public String result;
    /** Set from "hasTopic" where a list reply asks for a native ad among its items. */
    public boolean hastopic;

    public boolean success() {
        // Any other code fails, including 0 when the field is missing.
        return code == 200;
    }
}
