package com.lorbevia.mangoshow.data.model;

/**
 * Period of a gift rank; sent by name.
 */
public enum RankPeriod {
    HOURLY, DAILY, WEEKLY, MONTHLY
}
