/*
 * Fixes the category to chat for every subclass, leaving only getType to each.
 */
package com.lorbevia.mangoshow.im.topic.event;

import com.lorbevia.mangoshow.im.topic.TopicKey;

public abstract class ChatTopicKey extends TopicKey {

    @Override
    protected String getCategory() {
        return "chat";
    }

}
