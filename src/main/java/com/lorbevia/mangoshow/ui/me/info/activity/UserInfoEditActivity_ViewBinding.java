/*
 * Binds UserInfoEditActivity's views by looking each one up in source by id. It assigns the image
 * and text fields the activity reads, and gives every clickable view its own listener built from
 * this binding and the activity. The five cover images are both fields and click targets, six
 * views are click-only, and six are fields only. unbind, called from the activity's onDestroy,
 * reverses all of this once.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

/**
 * 用户信息编辑
 */
public class UserInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and null means the bindings were already cleared.
     */
    private UserInfoEditActivity target;

    /**
     * These references are kept only so unbind can remove their click listeners.
     */
    private View photoImg1View;
    private View photoImg2View;
    private View photoImg3View;
    private View photoImg4View;
    private View photoImg5View;
    private View closeView;
    private View avatarEditView;
    private View nameEditView;
    private View countryEditView;
    private View birthdayEditView;
    private View bioEditView;

    /**
     * Must run on the UI thread. findRequiredView throws when an id is missing from source and
     * puts the quoted description in the message, so the layout must contain every id used here.
     */
    @UiThread
    public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target, View source) {
        this.target = target;

        // Each cover is found as a plain View first, so the same view receives both the typed
        // field and the listener.
        View view1 = Utils.findRequiredView(source, R.id.main_cover_img, "field 'photoImg1' and method 'onViewClicked'");
        target.photoImg1 = Utils.castView(view1, R.id.main_cover_img, "field 'photoImg1'", AppCompatImageView.class);
        photoImg1View = view1;
        view1.setOnClickListener(new UserInfoEditClickListenerThree(this,target));

        View view2 = Utils.findRequiredView(source, R.id.cover_img_2, "field 'photoImg2' and method 'onViewClicked'");
        target.photoImg2 = Utils.castView(view2, R.id.cover_img_2, "field 'photoImg2'", AppCompatImageView.class);
        photoImg2View = view2;
        view2.setOnClickListener(new UserInfoEditClickListenerFour(this,target));

        View view3 = Utils.findRequiredView(source, R.id.cover_img_3, "field 'photoImg3' and method 'onViewClicked'");
        target.photoImg3 = Utils.castView(view3, R.id.cover_img_3, "field 'photoImg3'", AppCompatImageView.class);
        photoImg3View = view3;
        view3.setOnClickListener(new UserInfoEditClickListenerFive(this,target));

        View view4 = Utils.findRequiredView(source, R.id.cover_img_4, "field 'photoImg4' and method 'onViewClicked'");
        target.photoImg4 = Utils.castView(view4, R.id.cover_img_4, "field 'photoImg4'", AppCompatImageView.class);
        photoImg4View = view4;
        view4.setOnClickListener(new UserInfoEditClickListenerSix(this,target));

        View view5 = Utils.findRequiredView(source, R.id.cover_img_5, "field 'photoImg5' and method 'onViewClicked'");
        target.photoImg5 = Utils.castView(view5, R.id.cover_img_5, "field 'photoImg5'", AppCompatImageView.class);
        photoImg5View = view5;
        view5.setOnClickListener(new UserInfoEditClickListenerSeven(this,target));

        // These are display-only views, with a typed lookup and no listener, held only in the
        // activity field.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", AppCompatTextView.class);
        target.countryTv = Utils.findRequiredViewAsType(source, R.id.country_tv, "field 'countryTv'", AppCompatTextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
        target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", AppCompatTextView.class);

        // These are click-only views, with no activity field and only a saved reference for
        // unbind.
        View view6 = Utils.findRequiredView(source,R.id.close_img,"method 'onViewClicked'");
        closeView = view6;
        view6.setOnClickListener(new UserInfoEditClickListenerEight(this,target));

        View view7 = Utils.findRequiredView(source,R.id.head_img_edit,"method 'onViewClicked'");
        avatarEditView = view7;
        view7.setOnClickListener(new UserInfoEditClickListenerNine(this,target));

        View view8 = Utils.findRequiredView(source,R.id.name_edit_view,"method 'onViewClicked'");
        nameEditView = view8;
        view8.setOnClickListener(new UserInfoEditClickListenerTen(this,target));

        View view9 = Utils.findRequiredView(source,R.id.country_edit_view,"method 'onViewClicked'");
        countryEditView = view9;
        view9.setOnClickListener(new UserInfoEditClickListenerEleven(this,target));

        View view10 = Utils.findRequiredView(source,R.id.birthday_edit_view,"method 'onViewClicked'");
        birthdayEditView = view10;
        // Listener class names don't follow view order: birthday gets One and bio gets Two, while
        // the covers use Three to Seven.
        view10.setOnClickListener(new UserInfoEditClickListenerOne(this,target));

        View view11 = Utils.findRequiredView(source,R.id.bio_edit_view,"method 'onViewClicked'");
        bioEditView = view11;
        view11.setOnClickListener(new UserInfoEditClickListenerTwo(this,target));
    }

    /**
     * Subclasses that override unbind must call this one.
     */
    @CallSuper
    @Override
    public void unbind() {
        UserInfoEditActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already null.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImg1 = null;
        target.photoImg2 = null;
        target.photoImg3 = null;
        target.photoImg4 = null;
        target.photoImg5 = null;

        target.headImg = null;
        target.nameTv = null;
        target.genderTv = null;
        target.countryTv = null;
        target.birthdayTv = null;
        target.bioTv = null;

        // Each listener holds this binding and the activity, so it is removed before the view
        // reference is dropped.
        photoImg1View.setOnClickListener(null);
        photoImg1View = null;
        photoImg2View.setOnClickListener(null);
        photoImg2View = null;
        photoImg3View.setOnClickListener(null);
        photoImg3View = null;
        photoImg4View.setOnClickListener(null);
        photoImg4View = null;
        photoImg5View.setOnClickListener(null);
        photoImg5View = null;

        closeView.setOnClickListener(null);
        closeView = null;
        avatarEditView.setOnClickListener(null);
        avatarEditView = null;
        nameEditView.setOnClickListener(null);
        nameEditView = null;
        countryEditView.setOnClickListener(null);
        countryEditView = null;
        birthdayEditView.setOnClickListener(null);
        birthdayEditView = null;
        bioEditView.setOnClickListener(null);
        bioEditView = null;

    }
}
