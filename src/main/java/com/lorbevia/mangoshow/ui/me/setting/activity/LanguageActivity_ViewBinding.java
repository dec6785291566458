/*
 * Wires LanguageActivity's layout into the activity: it assigns the Done text view, the language
 * list and the follow-system check mark to the activity's fields, and attaches a separate
 * debouncing listener to Done, back and clear, each of which calls the activity's onClick. The
 * views holding listeners are kept so unbind can detach them. unbind may run once; it nulls the
 * activity's fields and removes the listeners.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class LanguageActivity_ViewBinding implements Unbinder
{
    private LanguageActivity target;
    private View doneView;
    private View backView;
    private View clearView;
    
    @UiThread
    public LanguageActivity_ViewBinding(final LanguageActivity target, final View view) {
        this.target = target;
        // findRequiredView throws when the layout lacks the id; the quoted text names the field
        // and method in that error message.
        final View doneTv = Utils.findRequiredView(view, R.id.language_save_tv, "field 'mDoneTv' and method 'onClick'");
        target.mDoneTv = Utils.castView(doneTv, R.id.language_save_tv, "field 'mDoneTv'", AppCompatTextView.class);
        this.doneView = doneTv;
        doneTv.setOnClickListener(new LanguageDoneListener(this, target));
        target.mLanguageRv = Utils.findRequiredViewAsType(view, R.id.language_rv, "field 'mLanguageRv'", RecyclerView.class);
        target.mSelectedIv = Utils.findRequiredViewAsType(view, R.id.language_check_iv, "field 'mSelectedIv'", AppCompatImageView.class);
        (this.backView = Utils.findRequiredView(view, R.id.language_back, "method 'onClick'")).setOnClickListener(new LanguageBackListener(this, target));
        (this.clearView = Utils.findRequiredView(view, R.id.language_clear, "method 'onClick'")).setOnClickListener(new LanguageClearListener(this, target));
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final LanguageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind call reaches the exception above.
        this.target = null;
        target.mDoneTv = null;
        target.mLanguageRv = null;
        target.mSelectedIv = null;
        this.doneView.setOnClickListener(null);
        this.doneView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
    }
}
