/*
 * Stores the payload type enum as its constant name and reads it back with valueOf, which throws
 * on an unknown or null name.
 */
package com.lorbevia.mangoshow.data.db.converter;

import androidx.room.TypeConverter;

import com.lorbevia.mangoshow.data.im.payload.PayloadType;

public class PayloadTypeConverter {
    @TypeConverter
    public PayloadType payloadTypeFromString(String string) {
        return PayloadType.valueOf(string);
    }

    @TypeConverter
    public String payloadTypeToString(PayloadType type) {
        return type.name();
    }
}
