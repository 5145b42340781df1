package com.mivevia.nenlysdk.entity;

/**
 * The user the SDK plays for: the id names the save slot and the metrics, the vip level goes to
 * the start request.
 */
public class UserConfig {
    private String userId;
    private int vipLevel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
