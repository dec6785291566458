// Stand-in for Alivc live pusher's SurfaceStatus: life-cycle state of a preview surface.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED,
    CREATED,
    CHANGED,
    DESTROYED,
    RECREATED
}
