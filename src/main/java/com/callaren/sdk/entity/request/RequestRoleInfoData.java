/*
 * Builds the role report form from a role entity plus the stored uid and the game id, for
 * MrRoleInfoModel to post.
 */
package com.callaren.sdk.entity.request;

import android.app.Activity;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * The role report's form fields. The uid is the stored one, since the create path sets the
 * entity's user id only after the report is sent.
 */
public class RequestRoleInfoData extends HashMap<String, String> {
    public RequestRoleInfoData(Activity activity, MrRoleEntity roleEntity) {
        // Only these seven fields are sent; server name, party, VIP level, money and create time
        // stay local. A null getter result goes out as an empty value through MrHttp.encode.
        put(MrConstants._TYPE, roleEntity.getType());
        put(MrConstants._UID, SharedPreferenceUtil.getUserid(activity));
        put(MrConstants._GAME_ID, MetadataHelper.getMrGameId(activity));
        put(MrConstants._SERVER_ID, roleEntity.getServerId());
        put(MrConstants._ROLE_ID, roleEntity.getRoleid());
        put(MrConstants._ROLE_NAME, roleEntity.getRoleName());
        put(MrConstants._ROLE_LEVEL, roleEntity.getRoleLevel());
    }
}
