// Stand-in for ShareSDK's Line platform: its NAME and a Platform that records shares.
package cn.sharesdk.line;

import cn.sharesdk.framework.Platform;

public class Line extends Platform {

    public static final String NAME = "Line";

    @Override
    public String getName() {
        return NAME;
    }
}
