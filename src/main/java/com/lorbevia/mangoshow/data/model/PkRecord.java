/*
 * Gson model of one PK result with two matching sides: self and match each carry a UserBase, a
 * long score and a give-up flag. Keys on the match side map to fields and accessors named
 * Opponent. Setters exist for every field, so an instance can also be built by hand.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class PkRecord {

    /**
     * The JSON key self holds this side's user, and selfScore and selfGiveup hold its results.
     */
    @SerializedName("self")
    private UserBase mSelf;

    @SerializedName("selfScore")
    private long mSelfScore;

    @SerializedName("selfGiveup")
    private boolean mSelfGiveup;

    /**
     * The JSON keys match, matchScore and matchGiveup fill the three opponent fields.
     */
    @SerializedName("match")
    private UserBase mOpponent;

    @SerializedName("matchScore")
    private long mOpponentScore;

    @SerializedName("matchGiveup")
    private boolean mOpponentGiveup;

    public UserBase getOpponent() {
        return mOpponent;
    }

    public long getOpponentScore() {
        return mOpponentScore;
    }

    public UserBase getSelf() {
        return mSelf;
    }

    public long getSelfScore() {
        return mSelfScore;
    }

    /**
     * The give-up flags are read through opponentGiveup() and selfGiveup(), not is-prefixed
     * getters, and are false when the key was absent.
     */
    public boolean opponentGiveup() {
        return mOpponentGiveup;
    }

    public boolean selfGiveup() {
        return mSelfGiveup;
    }

    public void setOpponent(UserBase opponent) {
        this.mOpponent = opponent;
    }

    public void setOpponentGiveup(boolean opponentGiveup) {
        this.mOpponentGiveup = opponentGiveup;
    }

    public void setOpponentScore(long opponentScore) {
        this.mOpponentScore = opponentScore;
    }

    public void setSelf(UserBase self) {
        this.mSelf = self;
    }

    public void setSelfGiveup(boolean selfGiveup) {
        this.mSelfGiveup = selfGiveup;
    }

    public void setSelfScore(long selfScore) {
        this.mSelfScore = selfScore;
    }
}
