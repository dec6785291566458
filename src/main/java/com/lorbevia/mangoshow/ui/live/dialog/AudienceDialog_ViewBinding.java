/*
 * Connects AudienceDialog to its inflated layout. The constructor assigns the two tab titles, the
 * two count texts and the pager into the dialog's fields, then attaches click listeners to the two
 * tab containers. unbind clears those fields and detaches both listeners, and it can run only
 * once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class AudienceDialog_ViewBinding implements Unbinder {
    private AudienceDialog target;
    /**
     * The tab containers are held only so their listeners can be removed in unbind; the dialog has
     * no fields for them.
     */
    private View audienceTabView, adminTabView;

    @UiThread
    public AudienceDialog_ViewBinding(AudienceDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, and the
        // description names the field in that error.
        target.mAudienceTv = Utils.findRequiredViewAsType(source, R.id.tv_audience, "field 'mAudienceTv'", AppCompatTextView.class);
        target.mAudienceCountTv = Utils.findRequiredViewAsType(source, R.id.tv_audience_count, "field 'mAudienceCountTv'", AppCompatTextView.class);
        target.mAdminTv = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'mAdminTv'", AppCompatTextView.class);
        target.mAdminCountTv = Utils.findRequiredViewAsType(source, R.id.tv_admin_count, "field 'mAdminCountTv'", AppCompatTextView.class);
        target.mContainerVpr = Utils.findRequiredViewAsType(source, R.id.vpr_container, "field 'mContainerVpr'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.audience_list_tab, "method 'onClick'");
        audienceTabView = view;
        view.setOnClickListener(new AudienceDialogListTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.audience_admin_tab, "method 'onClick'");
        adminTabView = view;
        view.setOnClickListener(new AudienceDialogAdminTabClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceDialog target = this.target;
        // Clearing target first makes any repeat call fail with this exception rather than doing a
        // partial cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAudienceTv = null;
        target.mAudienceCountTv = null;
        target.mAdminTv = null;
        target.mAdminCountTv = null;
        target.mContainerVpr = null;

        // Removing these listeners stops tab clicks from reaching the dialog after its views are
        // nulled.
        audienceTabView.setOnClickListener(null);
        audienceTabView = null;
        adminTabView.setOnClickListener(null);
        adminTabView = null;
    }
}
