// Stand-in for Alivc live pusher's AlivcFpsEnum: capture/encode frame rate.
package com.alivc.live.pusher;

public enum AlivcFpsEnum {
    FPS_20,
    FPS_25
}
