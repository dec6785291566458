/*
 * Shared encoder presets for setVideoEncoderConfig, each at 15 fps with fixed portrait orientation
 * and the same bitrate argument, differing only in dimensions.
 */
package com.lorbevia.mangoshow.rtc;

import io.agora.rtc.video.VideoEncoderConfiguration;

public class VideoEncoderConfigs {
    /**
     * Each field is one static instance shared by every caller, so changing any of its settings
     * affects all later uses.
     */
    public static final VideoEncoderConfiguration config360x240 = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(360, 240),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );


    public static final VideoEncoderConfiguration config200x160 = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(200, 160),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );
    public static final VideoEncoderConfiguration config960x480 = new VideoEncoderConfiguration(
            new VideoEncoderConfiguration.VideoDimensions(960, 480),
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    );

}
