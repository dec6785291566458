/*
 * Builds slash-separated topic names: subclasses supply category and type, and getName joins them
 * after the prefix on each call.
 */
package com.lorbevia.mangoshow.im.topic;

import android.text.TextUtils;
import com.lorbevia.im.mqtt.model.name.Named;

/**
 * 主题名称: 前缀/大类/类型, 大类为空时省略
 */
public abstract class TopicKey implements Named {

    /**
     * Subclasses may reassign this; getName reads it on each call.
     */
    protected String prefix = "mango";

    @Override
    public String getName() {
        // A null or empty category drops its segment, giving mango/bcast rather than
        // mango/null/bcast.
        if (TextUtils.isEmpty(getCategory())) {
            return prefix + "/" + getType();
        }
        return prefix + "/" + getCategory() + "/" + getType();
    }

    /**
     * 主题大类, 可以为null值
     */
    protected abstract String getCategory();

    /**
     * 主题类型
     */
    protected abstract String getType();

}
