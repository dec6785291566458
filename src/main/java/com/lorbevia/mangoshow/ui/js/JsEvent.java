/*
 * Gson model for an analytics event sent by a web page: a type plus a map of values that keep the
 * types Gson gives them, so JSON numbers arrive as Double.
 */
package com.lorbevia.mangoshow.ui.js;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class JsEvent {

    @SerializedName("eventType")
    private String eventType;
    @SerializedName("eventValues")
    private Map<String, Object> eventValues;

    public String getEventType() {
        return eventType;
    }

    public Map<String, Object> getEventValues() {
        // Returns a new empty map when the field was absent, so callers never receive null.
        return eventValues == null ? new HashMap<>() : eventValues;
    }
}
