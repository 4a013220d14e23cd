/*
 * Holds the uid that QueryUidHandler reads from the server's answer and passes to its caller.
 */
package com.callaren.sdk.entity.response;

/**
 * The uid that the server answers for a third-party id.
 */
public class ResponseUidData {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
