// Stand-in for the channel SDK's payment answer (com.game.sdk, not served by the registries).
package com.game.sdk.domain;

public class PaymentCallbackInfo {
}
