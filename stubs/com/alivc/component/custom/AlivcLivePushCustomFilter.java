// Stand-in for Alivc's AlivcLivePushCustomFilter: a texture filter the pusher runs on each camera frame.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {

    void customFilterCreate();

    void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fThinFaceHorizontal,
                                 float fCheekPink, float fShortenFaceVertical, float fBigEye);

    void customFilterSwitch(boolean on);

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();
}
