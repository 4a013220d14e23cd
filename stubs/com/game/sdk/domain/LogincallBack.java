package com.game.sdk.domain;

// SKELETON: signatures only, to be replaced
public class LogincallBack {
    public String mem_id;
}
