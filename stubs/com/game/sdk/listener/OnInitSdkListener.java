package com.game.sdk.listener;

// SKELETON: signatures only, to be replaced
public interface OnInitSdkListener {
    void initSuccess(String code, String message);

    void initError(String code, String message);
}
