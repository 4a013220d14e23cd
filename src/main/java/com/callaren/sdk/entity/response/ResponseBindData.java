/*
 * Holds the phone number a bind answer returns, with no parsing of its own.
 */
package com.callaren.sdk.entity.response;

public class ResponseBindData {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
