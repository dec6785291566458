package com.lorbevia.im.recruiter.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

/**
 * One server-supplied literal: the text (content) for a resource id in a language and region.
 * The (lang, region, resource_id) triple is the key, so each literal is stored once per locale.
 */
@Entity(tableName = "literal_resource",
        primaryKeys = {"lang", "region", "resource_id"},
        indices = {@Index("lang"), @Index("region"), @Index("resource_id")})
public class LiteralResource {

    @NonNull
    @ColumnInfo(name = "lang")
    private final String lang;

    @NonNull
    @ColumnInfo(name = "region")
    private final String region;

    @NonNull
    @ColumnInfo(name = "resource_id")
    private final String resourceId;

    @ColumnInfo(name = "content")
    private final String content;

    public LiteralResource(@NonNull String lang, @NonNull String region, @NonNull String resourceId, String content) {
        this.lang = lang;
        this.region = region;
        this.resourceId = resourceId;
        this.content = content;
    }

    @NonNull
    public String getLang() {
        return lang;
    }

    @NonNull
    public String getRegion() {
        return region;
    }

    @NonNull
    public String getResourceId() {
        return resourceId;
    }

    public String getContent() {
        return content;
    }
}
