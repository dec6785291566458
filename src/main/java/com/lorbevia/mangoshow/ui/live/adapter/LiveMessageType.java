/*
 * Six constants; their ordinals follow declaration order, starting at TEXT.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

public enum LiveMessageType {
    TEXT, GIFT, FOLLOW, SEND_GIFT_TIPS, SEND_TEXT_TIPS, LIVE_OPEN_VIP_TIPS
}
