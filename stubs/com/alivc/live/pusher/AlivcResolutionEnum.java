// Stand-in for Alivc live pusher's AlivcResolutionEnum: push resolution (the server's profile names one of these by name).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_180P,
    RESOLUTION_240P,
    RESOLUTION_360P,
    RESOLUTION_480P,
    RESOLUTION_540P,
    RESOLUTION_720P,
    RESOLUTION_1080P
}
