// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation; the stand-in keeps only a fixed frame timing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Frames per second and frames per loop of every stand-in animation (one loop lasts one second). */
    private final int fps = 20;
    private final int frames = 20;

    SVGAVideoEntity() {
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
