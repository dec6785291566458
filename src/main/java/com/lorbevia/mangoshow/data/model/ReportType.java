package com.lorbevia.mangoshow.data.model;

/**
 * What a report is about; sent by name.
 */
public enum ReportType {
    user
}
