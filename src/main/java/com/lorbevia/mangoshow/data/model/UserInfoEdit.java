/*
 * Collects profile changes through setters for a later edit request. Nothing is read from JSON
 * here, and each field stays null until its setter runs.
 */
package com.lorbevia.mangoshow.data.model;

import java.util.List;

/**
 * Profile fields to change; null fields are sent as null, a null birthday is left out.
 */
public class UserInfoEdit {

    private String mUsername;
    private String mAvatar;
    private String mBio;
    /**
     * Boxed so an unset birthday can stay null. setBirthday takes a primitive long, so once it is
     * called the value can no longer go back to null.
     */
    private Long mBirthday;
    private String mCountry;
    private List<String> mCovers;

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public Long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setBio(String bio) {
        this.mBio = bio;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setCovers(List<String> covers) {
        this.mCovers = covers;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }
}
