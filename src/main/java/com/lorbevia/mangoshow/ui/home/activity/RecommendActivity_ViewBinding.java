/*
 * Binds RecommendActivity's views. It looks up the skip text, host list and follow text in the
 * source view and assigns them into the activity's package-visible fields. It also attaches a
 * RecommendActivityClickListener to each of the two texts. unbind reverses this by clearing the
 * fields and listeners, and it can run only once.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    private View skipView;
    private View followView;

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, using the given description in the
        // message.
        view = Utils.findRequiredView(source, R.id.tv_rec_skip, "field 'tvRecSkip' and method 'onViewClicked'");
        target.tvRecSkip = Utils.castView(view, R.id.tv_rec_skip, "field 'tvRecSkip'", AppCompatTextView.class);
        // Kept so unbind can remove the listener even after the target's field is cleared.
        skipView = view;
        view.setOnClickListener(new RecommendActivityClickListener(this, target));
        target.rvRecHost = Utils.findRequiredViewAsType(source, R.id.rv_rec_host, "field 'rvRecHost'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_rec_follow, "field 'tvRecFollow' and method 'onViewClicked'");
        target.tvRecFollow = Utils.castView(view, R.id.tv_rec_follow, "field 'tvRecFollow'", AppCompatTextView.class);
        followView = view;
        view.setOnClickListener(new RecommendActivityClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecSkip = null;
        target.rvRecHost = null;
        target.tvRecFollow = null;

        skipView.setOnClickListener(null);
        skipView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
