/*
 * Holds a login answer's uid, token, username and phone. LoginCallback builds it from the answer's
 * data object and saves it before passing it on, while the empty constructor leaves the fields for
 * the setters to fill.
 */
package com.callaren.sdk.entity.response;

import com.callaren.sdk.config.MrConstants;

import org.json.JSONObject;

public class ResponseLoginData {
    private String uid;
    private String token;
    private String username;
    private String phone;

    public ResponseLoginData() {
    }

    /**
     * Reads the data part of a login answer.
     */
    public ResponseLoginData(JSONObject data) {
        // optString gives an empty string for a missing key, so no field is null after this
        // constructor.
        uid = data.optString(MrConstants._UID);
        token = data.optString(MrConstants._TOKEN);
        username = data.optString(MrConstants._USERNAME);
        phone = data.optString(MrConstants._PHONE);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
