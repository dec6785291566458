package com.lorbevia.mangoshow.data.model;

/**
 * 直播流信息播放状态
 */
public enum LivePlayerState {
    /**
     * 成功
     */
    PLAY_SUCCESS,
    /**
     * 失败
     */
    PLAY_FAIL
}
