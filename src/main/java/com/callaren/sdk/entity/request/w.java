package com.callaren.sdk.entity.request;

import android.app.Activity;

import com.callaren.sdk.entity.MrRoleEntity;

import java.util.HashMap;

// SKELETON: signatures only, to be replaced
public class w extends HashMap<String, String> {
    public w(Activity activity, MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }
}
