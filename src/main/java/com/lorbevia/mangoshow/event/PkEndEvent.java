package com.lorbevia.mangoshow.event;

/**
 * The host quit or gave up the PK.
 */
public class PkEndEvent {

}
