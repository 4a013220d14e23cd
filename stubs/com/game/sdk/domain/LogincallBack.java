// Stand-in for the channel SDK's sign-in answer (com.game.sdk, not served by the registries).
package com.game.sdk.domain;

public class LogincallBack {
    public String mem_id;
}
