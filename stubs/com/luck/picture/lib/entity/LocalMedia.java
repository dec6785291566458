// Stand-in for PictureSelector's LocalMedia: one picked file (the stand-in neither crops nor compresses).
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String androidQToPath;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    /** On Android 10+ the copy of the picked file inside the app's cache. */
    public String getAndroidQToPath() { return androidQToPath; }
    public void setAndroidQToPath(String path) { androidQToPath = path; }
    public String getCutPath() { return cutPath; }
    public boolean isCut() { return cut; }
    public String getCompressPath() { return compressPath; }
    public boolean isCompressed() { return compressed; }
}
