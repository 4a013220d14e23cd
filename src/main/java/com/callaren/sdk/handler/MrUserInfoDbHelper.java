package com.callaren.sdk.handler;

import android.content.Context;

import com.callaren.sdk.entity.MrRoleEntity;

// SKELETON: signatures only, to be replaced
public class MrUserInfoDbHelper {
    public MrUserInfoDbHelper(Context context) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void insertRoleEntity(MrRoleEntity roleEntity) {
        throw new UnsupportedOperationException("skeleton");
    }
}
