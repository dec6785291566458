// Stand-in for Agora RTC 3.x LiveTranscoding: the CDN mix layout (canvas and user tiles).
package io.agora.rtc.live;

import java.util.ArrayList;

public class LiveTranscoding {

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;

    public int addUser(TranscodingUser user) {
        return 0;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
    }
}
