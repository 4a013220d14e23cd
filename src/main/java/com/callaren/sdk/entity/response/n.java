package com.callaren.sdk.entity.response;

/**
 * The uid that the server answers for a third-party id.
 */
public class n {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
