/*
 * Stores role reports in a local SQLite table through SQLiteOpenHelper. onCreate makes the table
 * the first time the database opens, and insertRoleEntity opens it writable, inserts all eleven
 * role fields as one row and closes it again.
 */
package com.callaren.sdk.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callaren.sdk.entity.MrRoleEntity;

/**
 * Keeps every reported role in a local table, one row per report.
 */
public class MrUserInfoDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "mr_userinfo.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_ROLE = "mr_role";

    public MrUserInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every role column is TEXT, to match the entity's String fields. _id autoincrements, so a
        // repeated report of the same role adds a new row rather than replacing the old one.
        db.execSQL("CREATE TABLE " + TABLE_ROLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " userid TEXT, serverId TEXT, serverName TEXT, roleid TEXT, roleName TEXT, partyName TEXT,"
                + " roleLevel TEXT, vipLevel TEXT, moneynum TEXT, roleCreateTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertRoleEntity(MrRoleEntity roleEntity) {
        ContentValues values = new ContentValues();
        // A null field is put as null and stored as SQL NULL.
        values.put("type", roleEntity.getType());
        values.put("userid", roleEntity.getUserid());
        values.put("serverId", roleEntity.getServerId());
        values.put("serverName", roleEntity.getServerName());
        values.put("roleid", roleEntity.getRoleid());
        values.put("roleName", roleEntity.getRoleName());
        values.put("partyName", roleEntity.getPartyName());
        values.put("roleLevel", roleEntity.getRoleLevel());
        values.put("vipLevel", roleEntity.getVipLevel());
        values.put("moneynum", roleEntity.getMoneynum());
        values.put("roleCreateTime", roleEntity.getRoleCreateTime());
        getWritableDatabase().insert(TABLE_ROLE, null, values);
        // The database closes after each insert, so every call opens it again.
        close();
    }
}
