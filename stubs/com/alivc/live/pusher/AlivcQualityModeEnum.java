// Stand-in for Alivc live pusher's AlivcQualityModeEnum: the encoder's quality mode.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_CUSTOM
}
