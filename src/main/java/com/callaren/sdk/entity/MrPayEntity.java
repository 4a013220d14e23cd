/*
 * Holds one pay order as strings set by the game; the pay dialog reads it to build its page query.
 * isValid checks that the fields an order needs are present, while names and levels are only
 * carried along. Price stays text and is passed on unparsed.
 */
package com.callaren.sdk.entity;

import android.text.TextUtils;

public class MrPayEntity {
    private String productid;
    private String productName;
    /**
     * Kept as text; no number format is checked here.
     */
    private String price;
    /**
     * Sent in the pay page query under _GAME_CNO.
     */
    private String gameCno;
    private String serverid;
    private String serverName;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String vipLevel;

    /**
     * An order needs the product, its price, the server and the role.
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true for null and for length zero, so an unset field and an empty
        // field both fail; a value made only of spaces passes.
        return !TextUtils.isEmpty(productid) && !TextUtils.isEmpty(price)
                && !TextUtils.isEmpty(serverid) && !TextUtils.isEmpty(roleid);
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGameCno() {
        return gameCno;
    }

    public void setGameCno(String gameCno) {
        this.gameCno = gameCno;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
