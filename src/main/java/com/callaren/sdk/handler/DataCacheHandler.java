/*
 * Static fields hold the user id, the logout listener, the current role and the floating-window
 * switch for the life of the process. MrGameShowInfoModel sets the float switch from the game info
 * answer, and other code reaches the rest through these accessors. Nothing here is synchronized.
 */
package com.callaren.sdk.handler;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrRoleEntity;

/**
 * What the SDK keeps in memory while the game runs.
 */
public class DataCacheHandler {
    private static String userid;
    private static MrCallback<Void> logoutListener;
    private static MrRoleEntity roleEntity;
    /**
     * False until a game info answer sets it.
     */
    private static boolean floatOpen;

    public static void setUserid(String uid) {
        userid = uid;
    }

    /**
     * Registers the game's logout listener.
     */
    public static void setLogoutListener(MrCallback<Void> callback) {
        logoutListener = callback;
    }

    public static MrCallback<Void> getLogoutListener() {
        return logoutListener;
    }

    /**
     * Caches the current role.
     */
    public static void setRoleEntity(MrRoleEntity entity) {
        roleEntity = entity;
    }

    public static boolean isFloatOpen() {
        return floatOpen;
    }

    public static void setFloatOpen(boolean open) {
        floatOpen = open;
    }
}
