package com.game.sdk.domain;

// SKELETON: signatures only, to be replaced
public class CustomPayParam {
    public void setCp_order_id(String cp_order_id) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setProduct_price(float product_price) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setProduct_count(int product_count) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setProduct_id(String product_id) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setProduct_name(String product_name) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setProduct_desc(String product_desc) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setExchange_rate(int exchange_rate) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setCurrency_name(String currency_name) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setExt(String ext) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRoleinfo(RoleInfo roleinfo) {
        throw new UnsupportedOperationException("skeleton");
    }
}
