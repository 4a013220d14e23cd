package com.game.sdk.listener;

// SKELETON: signatures only, to be replaced
public interface OnLogoutListener {
    void logoutSuccess(int type, String msg, String token);

    void logoutError(int type, String msg, String token);
}
