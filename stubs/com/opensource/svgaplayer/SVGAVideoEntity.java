// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation; the stand-in keeps the raw bytes and a fixed frame timing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** Frames per second and frames per loop of every stand-in animation (one loop lasts one second). */
    private final int fps = 20;
    private final int frames = 20;
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** Size of the file the entity was read from. */
    public int getSize() {
        return data.length;
    }
}
