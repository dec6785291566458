/*
 * Gson type token that captures List<Emoji> through subclassing, so Gson can build Emoji objects.
 * It also keeps a reference to the EmojiView that created it.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import com.google.gson.reflect.TypeToken;
import com.lorbevia.mangoshow.data.model.Emoji;

import java.util.List;

class EmojiTypeToken extends TypeToken<List<Emoji>> {
    final EmojiView view;

    EmojiTypeToken(EmojiView view) {
        super();
        this.view = view;
    }
}
