// Stand-in for the channel SDK's sign-in error (com.game.sdk, not served by the registries).
package com.game.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
