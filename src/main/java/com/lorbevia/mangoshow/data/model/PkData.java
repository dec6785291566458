/*
 * Gson model of a PK status: a State enum, an RtcConfig and two PkGrade objects read from the self
 * and match keys. It has getters only, so Gson's reflection is the only way fields get set. Gson
 * matches State by constant name, and a string that matches no constant decodes to null.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class PkData {

    @SerializedName("state")
    private State mState;

    /**
     * The JSON key differs from the field name; the annotation is what links them.
     */
    @SerializedName("agoraChannelToken")
    private RtcConfig mRtcConfig;

    @SerializedName("self")
    private PkGrade mSelfGrade;

    /**
     * The JSON key match maps to the opponent side.
     */
    @SerializedName("match")
    private PkGrade mOpponentGrade;

    public PkGrade getOpponentGrade() {
        return mOpponentGrade;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }

    public PkGrade getSelfGrade() {
        return mSelfGrade;
    }

    public State getState() {
        return mState;
    }

    /**
     * Declaration order sets ordinal(): IDLE is 0 and SUMMARY is 3.
     */
    public enum State {
        IDLE, WAIT, PROCESS, SUMMARY
    }
}
