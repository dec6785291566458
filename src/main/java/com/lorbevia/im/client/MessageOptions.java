package com.lorbevia.im.client;

import com.google.common.base.Predicate;

/**
 * Filter applied to every received payload; returning true drops the message.
 */
public class MessageOptions {

    private Predicate<String> filter;

    public Predicate<String> getFilter() {
        return filter;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }
}
