/*
 * Subclass that fixes the generic type List<String> so Gson can recover it at runtime.
 */
package com.lorbevia.mangoshow.data.db.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final StringListConverter converter;
    StringListTypeToken(StringListConverter converter) {
        this.converter = converter;
    }
}
