/*
 * Plain mutable holder grouping an on/off flag, a URL and a TicketType. It has no Gson annotations
 * and is not Parcelable. The constructor sets all three values, and each setter can change one
 * afterwards.
 */
package com.lorbevia.mangoshow.data.model;

public class LiveSecretState {

    private boolean mOn;
    private String mUrl;
    private TicketType mTicketType;

    public LiveSecretState(boolean on, String url, TicketType ticketType) {
        mOn = on;
        mUrl = url;
        mTicketType = ticketType;
    }

    public TicketType getTicketType() {
        return mTicketType;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The flag is read through on() instead of an is- or get- accessor.
     */
    public boolean on() {
        return mOn;
    }

    public void setOn(boolean on) {
        this.mOn = on;
    }

    public void setTicketType(TicketType ticketType) {
        this.mTicketType = ticketType;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

}
