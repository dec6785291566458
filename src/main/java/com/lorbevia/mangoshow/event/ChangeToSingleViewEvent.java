package com.lorbevia.mangoshow.event;

/**
 * Switch the live layout back to the single (host only) view.
 */
public class ChangeToSingleViewEvent {

}
