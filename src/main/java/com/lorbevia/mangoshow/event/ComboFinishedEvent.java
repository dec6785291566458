package com.lorbevia.mangoshow.event;

/**
 * GiftSelectListener: a gift combo ended.
 */
public class ComboFinishedEvent {

}
