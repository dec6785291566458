/*
 * Binds MyLevelActivity's seven view fields from the layout and attaches a BackClickListener to
 * the back view, then undoes both in unbind. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time instead of leaving a null field. The back view is kept in a field
 * of its own so that unbind can detach its listener.
 */
package com.lorbevia.mangoshow.ui.me.level;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class MyLevelActivity_ViewBinding implements Unbinder {

    private MyLevelActivity target;

    private View backButton;

    @UiThread
    public MyLevelActivity_ViewBinding(MyLevelActivity target, View view) {
        this.target = target;

        target.mAvatarIv = Utils.findRequiredViewAsType(view, R.id.my_level_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mLevelTv = Utils.findRequiredViewAsType(view, R.id.my_live_tv, "field 'mLevelTv'", AppCompatTextView.class);
        target.mCurLevelTv = Utils.findRequiredViewAsType(view, R.id.my_level_current_tv, "field 'mCurLevelTv'", AppCompatTextView.class);
        target.mNextLevelTv = Utils.findRequiredViewAsType(view, R.id.my_level_next_level_tv, "field 'mNextLevelTv'", AppCompatTextView.class);
        target.mMyExpTv = Utils.findRequiredViewAsType(view, R.id.my_level_cur_exp_tv, "field 'mMyExpTv'", AppCompatTextView.class);
        target.mNextLevelExpTv = Utils.findRequiredViewAsType(view, R.id.my_level_next_exp_tv, "field 'mNextLevelExpTv'", AppCompatTextView.class);
        target.mProgressPbr = Utils.findRequiredViewAsType(view, R.id.my_level_progress_pbr, "field 'mProgressPbr'", ProgressBar.class);

        // The back view is held only by this binding, not by the activity; its clicks reach
        // onBackClicked through the debounced listener.
        backButton = Utils.findRequiredView(view, R.id.my_live_back_iv, "method 'onBackClicked'");
        backButton.setOnClickListener(new BackClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        MyLevelActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIv = null;
        target.mLevelTv = null;
        target.mCurLevelTv = null;
        target.mNextLevelTv = null;
        target.mMyExpTv = null;
        target.mNextLevelExpTv = null;
        target.mProgressPbr = null;

        // Removing the listener drops its references to this binding and to the activity.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
