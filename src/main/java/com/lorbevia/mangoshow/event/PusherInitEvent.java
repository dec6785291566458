package com.lorbevia.mangoshow.event;

/**
 * LivePushActivity: the stream pusher is ready (posted sticky).
 */
public class PusherInitEvent {

}
