package com.game.sdk.domain;

// SKELETON: signatures only, to be replaced
public class PaymentCallbackInfo {
}
