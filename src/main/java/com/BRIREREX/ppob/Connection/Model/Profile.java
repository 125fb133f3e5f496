package com.BRIREREX.ppob.Connection.Model;

/**
 * Locally stored profile extras (StorageUtils file profile_data).
 */
public class Profile {
    String avatarPath;

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
