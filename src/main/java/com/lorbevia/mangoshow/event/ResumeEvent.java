package com.lorbevia.mangoshow.event;

/**
 * MainActivity resumed with the home tab selected.
 */
public class ResumeEvent {

}
