package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of /user/set. Only the fields set are sent (null ones are left out), so one call can
 * change one field.
 */
public class ModifyUserInfoParam {

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("bio")
    private String mBio;

    @SerializedName("birthday")
    private Long mBirthday;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("covers")
    private List<String> mCovers;

    @SerializedName("username")
    private String mUsername;

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(Long birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
