// Stand-in for the channel SDK's init listener (com.game.sdk, not served by the registries).
package com.game.sdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String message);

    void initError(String code, String message);
}
