/*
 * Holds the answer to a placed order, which CommonMrSdk stores for the channel's pay to read.
 */
package com.callaren.common.entity.response;

import com.callaren.sdk.config.MrConstants;

import org.json.JSONObject;

/**
 * The placed order: the server's order number and the price.
 */
public class ThirdResponsePayData {
    private String cno;
    private String price;

    public ThirdResponsePayData(JSONObject data) {
        // optString gives an empty string for a missing key, so neither field is ever null.
        cno = data.optString(MrConstants._CNO);
        price = data.optString(MrConstants.PRODUCT_PRICE);
    }

    public String getCno() {
        return cno;
    }

    public String getPrice() {
        return price;
    }
}
