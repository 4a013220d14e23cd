package com.callaren.common.entity.response;

// SKELETON: signatures only, to be replaced
public class ThirdResponsePayData {
    public String getCno() {
        throw new UnsupportedOperationException("skeleton");
    }

    public String getPrice() {
        throw new UnsupportedOperationException("skeleton");
    }
}
