/*
 * Text view whose two-argument setTypeface always swaps the requested typeface for the bundled
 * D-DIN Bold asset and keeps only the style.
 */
package com.lorbevia.mangoshow.ui.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DDINTextView extends AppCompatTextView {
    public DDINTextView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(@Nullable Typeface tf, int style) {
        // The tf argument is ignored; the asset font is loaded anew on every call, and style still
        // reaches the parent.
        super.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/D-DIN-Bold.otf"),style);
    }

    public DDINTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DDINTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
