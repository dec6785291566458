package com.lorbevia.mangoshow.event;

/**
 * LiveFragment: the host tapped the second host option (camera mirror).
 */
public class AnchorOptionTwoEvent {

}
