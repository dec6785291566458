/*
 * Binds SelectCountryActivity's search, list and index views and gives the clear icon and back
 * view click listeners built with this binding and the activity. unbind may be called only once;
 * it nulls the activity's view fields and removes both listeners.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.SideBar;

public class SelectCountryActivity_ViewBinding implements Unbinder {
    private SelectCountryActivity target;
    private View clearIvView;
    private View backView;

    @UiThread
    public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws IllegalStateException naming the quoted field.
        target.mSearchFl = Utils.findRequiredViewAsType(source, R.id.select_country_search_fl, "field 'mSearchFl'", FrameLayout.class);
        target.mWordEdt = Utils.findRequiredViewAsType(source, R.id.select_country_word_edt, "field 'mWordEdt'", AppCompatEditText.class);
        // The clear icon is both a field and a click target, so it is found untyped, cast and
        // saved for unbind. SelectCountryActivity.initView later sets its own listener on it, and
        // unbind then removes whichever listener is current.
        view = Utils.findRequiredView(source, R.id.select_country_clear_iv, "field 'mClearIv' and method 'onClick'");
        target.mClearIv = Utils.castView(view, R.id.select_country_clear_iv, "field 'mClearIv'", AppCompatImageView.class);
        clearIvView = view;
        view.setOnClickListener(new SelectCountryActivityFirstClickListener(this, target));
        target.mCountryRv = Utils.findRequiredViewAsType(source, R.id.select_country_rv, "field 'mCountryRv'", RecyclerView.class);
        target.mIndexSb = Utils.findRequiredViewAsType(source, R.id.select_country_index_sb, "field 'mIndexSb'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.select_country_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new SelectCountryActivitySecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchFl = null;
        target.mWordEdt = null;
        target.mClearIv = null;
        target.mCountryRv = null;
        target.mIndexSb = null;

        clearIvView.setOnClickListener(null);
        clearIvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
