// Stand-in for the channel SDK's role report callback (com.game.sdk, not served by the registries).
package com.game.sdk.domain;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();

    void submitFail(String errorMsg);
}
