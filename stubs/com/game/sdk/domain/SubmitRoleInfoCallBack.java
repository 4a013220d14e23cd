package com.game.sdk.domain;

// SKELETON: signatures only, to be replaced
public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String errorMsg);
}
