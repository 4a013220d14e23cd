package com.callaren.sdk.model.init;

// SKELETON: signatures only, to be replaced
public class MrGameShowInfoModel {
    public void execute(String url) {
        throw new UnsupportedOperationException("skeleton");
    }
}
