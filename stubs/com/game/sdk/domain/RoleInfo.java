package com.game.sdk.domain;

// SKELETON: signatures only, to be replaced
public class RoleInfo {
    public void setRole_type(int role_type) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setServer_id(String server_id) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setServer_name(String server_name) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRole_id(String role_id) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRole_name(String role_name) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setParty_name(String party_name) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRole_level(String role_level) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRole_vip(String role_vip) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRole_balence(float role_balence) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRolelevel_ctime(String rolelevel_ctime) {
        throw new UnsupportedOperationException("skeleton");
    }

    public void setRolelevel_mtime(String rolelevel_mtime) {
        throw new UnsupportedOperationException("skeleton");
    }
}
