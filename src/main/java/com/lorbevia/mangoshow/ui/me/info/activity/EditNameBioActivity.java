/*
 * Lets the user edit either the name or the bio in one text field, chosen by the "type" extra, and
 * hands the text back to the caller. initData reads type and starting text; initView then sets
 * title, hint, length cap, line count and counter, fills in the text with the cursor at its end
 * and opens the keyboard. onViewClicked logs an analytics event for back or done, and done also
 * returns type and text with RESULT_OK.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.ui.base.BaseActivity;

public class EditNameBioActivity extends BaseActivity {
    AppCompatTextView titleTv;
    AppCompatTextView doneTv;
    AppCompatEditText contentEt;
    AppCompatTextView limitTv;

    // 0 edits the name, any other value the bio
    int type;
    /**
     * Set in initView: 16 for a name, 100 for a bio; it drives both the input filter and the
     * counter text.
     */
    int maxLength;
    private String content;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // type comes from initData, so that must have run before this branch.
        if (type == 0) {
            titleTv.setText(R.string.edit_name_title);
            maxLength = 16;
            contentEt.setHint(R.string.edit_name_hint);
            contentEt.setMaxLines(1);
        } else {
            titleTv.setText(R.string.edit_bio_title);
            maxLength = 100;
            contentEt.setHint(R.string.edit_bio_hint);
            contentEt.setMaxLines(5);
            // The cast requires contentEt's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentEt.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(140);
            contentEt.setLayoutParams(layoutParams);
        }

        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        // Filters are set before setText, so starting text over the cap is cut, e.g. a
        // 20-character name keeps only its first 16.
        contentEt.setFilters(filters);
        limitTv.setText("0/" + maxLength);
        // Added before setText, so the watcher also sees the starting text being filled in.
        contentEt.addTextChangedListener(new EditNameBioTextWatcher(this));
        contentEt.setText(content);
        Editable editable = contentEt.getText();
        // A missing content extra leaves the field empty, so the cursor goes to position 0.
        Selection.setSelection(editable, editable.length());
        KeyboardUtils.showKeyboard(this, contentEt);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Back sets no result, so the caller receives RESULT_CANCELED.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_button:
                if (type == 0) {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_NAME_RETURN);
                } else {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_BIO_RETURN);
                }
                finish();
                break;
            case R.id.done_tv:
                if (type == 0) {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_NAME_DONE);
                } else {
                    Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_BIO_DONE);
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("content", contentEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // A missing type defaults to 0, the name editor.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_name_bio;
    }
}
