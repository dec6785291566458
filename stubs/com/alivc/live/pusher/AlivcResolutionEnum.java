// Stand-in for Alivc live pusher's AlivcResolutionEnum: push resolution (the server's profile names one of these by name).
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
