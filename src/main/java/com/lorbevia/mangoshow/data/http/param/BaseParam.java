package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;

/**
 * The JSON body of every REST call: the caller's session at the top level and the endpoint's own
 * fields under "params", e.g. {"uid":7,"token":"…","params":{"lid":3}}. SignatureInterceptor
 * signs the top-level keys only (JsonSecurity leaves "params" out). Before login there is no user,
 * so uid and token are left out; a null params is left out as well.
 */
public class BaseParam<T> {

    @SerializedName("uid")
    private Long mUid;

    @SerializedName("token")
    private String mToken;

    @SerializedName("params")
    private T mParams;

    public BaseParam() {
        this(null);
    }

    /**
     * The session is read when the body is built, so a body built before login carries none.
     */
    public BaseParam(T params) {
        mParams = params;
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            mUid = user.getUid();
            mToken = user.getToken();
        }
    }
}
