/*
 * Text view that renders a username line from HTML and reports a click anywhere on it, passing the
 * user id stored by the last setUsernameHtml call.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.HtmlImageGetter;

public class PubTextView extends AppCompatTextView {

    private long userId;
    private UsernameClickListener usernameClickListener;

    public PubTextView(Context context) {
        this(context, null);
    }

    public PubTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registering a click listener also makes the view clickable. Before setUsernameHtml is
        // called the reported id is 0, and with no listener set a click does nothing.
        setOnClickListener(v -> {
            if (usernameClickListener != null) {
                usernameClickListener.onUsernameClick(userId);
            }
        });
    }

    public void setUsernameHtml(long userId, String html) {
        this.userId = userId;
        int textSize = DensityUtils.dp2px(14);
        // Parsed in legacy mode with an image getter built from 14 through dp2px and this view. No
        // tag handler is given, so unknown tags are ignored.
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY,
                new HtmlImageGetter(getContext(), this, textSize), null));
    }

    public void setOnUsernameClickListener(UsernameClickListener listener) {
        this.usernameClickListener = listener;
    }

    public interface UsernameClickListener {
        void onUsernameClick(long uid);
    }
}
