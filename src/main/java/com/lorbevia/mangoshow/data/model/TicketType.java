package com.lorbevia.mangoshow.data.model;

/**
 * How a secret live is entered: passphrase, one-off price, or price per period.
 */
public enum TicketType {
    PASSPHASE, PRICE, PRICE_IN_PERIOD
}
