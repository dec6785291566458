/*
 * Plain holder built through setters before sharing. It carries no Gson keys and no parcel code.
 */
package com.lorbevia.mangoshow.data.model;

/**
 * What to share: text, image, optional link and the sharer's short id.
 */
public class ShareInfo {

    private String mContent;
    private String mImage;
    private String mLink;
    /**
     * Boxed, so an absent short id stays null rather than 0.
     */
    private Long mUid;
    private String mUserName;

    public String getContent() {
        return mContent;
    }

    public String getImage() {
        return mImage;
    }

    public String getLink() {
        return mLink;
    }

    public Long getUid() {
        return mUid;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setUid(Long uid) {
        this.mUid = uid;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
