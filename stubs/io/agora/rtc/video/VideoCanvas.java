// Stand-in for Agora RTC 3.x VideoCanvas: a view bound to a user's video.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
