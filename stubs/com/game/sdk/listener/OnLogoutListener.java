// Stand-in for the channel SDK's logout listener (com.game.sdk, not served by the registries).
package com.game.sdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String msg, String token);

    void logoutError(int type, String msg, String token);
}
