package com.lorbevia.mangoshow.data.im.payload.live;

/**
 * Payload of LIVE_USER_OTHER: another action of a user in the live (e.g. shared or followed), shown
 * as a line of the public screen.
 */
public class LiveAction extends LiveChat {

}
