/*
 * Serves as both a Gson target for the login answer and a Room row. The annotations on each field
 * map the same value to its JSON key and to its column. Room reaches the private fields through
 * the matching getters and setters, so each stored field needs both.
 */
package com.lorbevia.mangoshow.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * MQTT account from the login answer ("messaging"), kept in table im_settings. Columns follow
 * ImSettingsDaoImpl; the key column keeps the field's own name, mId.
 */
@Entity(tableName = "im_settings")
public class IMSettings {

    /**
     * Room generates the key on insert while it is 0. With no SerializedName, Gson fills it only
     * from a key named mId, so an account parsed from the answer arrives with 0.
     */
    @PrimaryKey(autoGenerate = true)
    private long mId;
    @SerializedName("clientId")
    @ColumnInfo(name = "client_id")
    private String mClientId;
    @SerializedName("serverUrl")
    @ColumnInfo(name = "server_url")
    private String mServerUrl;
    @SerializedName("username")
    @ColumnInfo(name = "username")
    private String mUsername;
    @SerializedName("pwd")
    @ColumnInfo(name = "pwd")
    private String mPwd;

    public String getClientId() {
        return mClientId;
    }

    public long getId() {
        return mId;
    }

    public String getPwd() {
        return mPwd;
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setPwd(String pwd) {
        this.mPwd = pwd;
    }

    public void setServerUrl(String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }
}
