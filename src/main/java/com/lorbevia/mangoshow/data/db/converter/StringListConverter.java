/*
 * Stores a list of strings as one JSON text column through Gson and parses it back, using the
 * companion type token so Gson keeps the String element type.
 */
package com.lorbevia.mangoshow.data.db.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class StringListConverter {

    @TypeConverter
    public List<String> stringToList(String string) {
        Type stringListType = new StringListTypeToken(this).getType();
        return new Gson().fromJson(string, stringListType);
    }

    @TypeConverter
    public String listToString(List<String> list) {
        return new Gson().toJson(list);
    }
}
