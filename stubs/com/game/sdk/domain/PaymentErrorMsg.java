// Stand-in for the channel SDK's payment error (com.game.sdk, not served by the registries).
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public String msg;
}
