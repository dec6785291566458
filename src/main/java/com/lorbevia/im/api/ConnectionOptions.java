package com.lorbevia.im.api;

import com.google.common.base.Predicate;

import java.util.List;

/**
 * Options of one MQTT connection: payload filters; a filter that returns true drops the message.
 */
public class ConnectionOptions {

    private final List<Predicate<String>> topicFilters;

    public ConnectionOptions(List<Predicate<String>> topicFilters) {
        this.topicFilters = topicFilters;
    }

    public List<Predicate<String>> getTopicFilters() {
        return topicFilters;
    }
}
