/*
 * Converts the purchase status enum to and from its constant name so Room can store it as text; an
 * unknown or null stored name throws.
 */
package com.lorbevia.mangoshow.data.db.converter;

import androidx.room.TypeConverter;

import com.lorbevia.mangoshow.data.model.BillingPurchase;

public class BillingStatusConverter {
    @TypeConverter
    public BillingPurchase.Status statusFromString(String string) {
        return BillingPurchase.Status.valueOf(string);
    }

    @TypeConverter
    public String statusToString(BillingPurchase.Status status) {
        return status.name();
    }
}
