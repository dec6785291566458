/*
 * Connects RankTopHeaderView's fields to views of its inflated layout and gives each clickable
 * view a debounced listener that forwards to the header's onclick. The avatars and follow buttons
 * are stored in header fields and also kept here for unbinding. The name, live and count views are
 * only stored, and the item layouts are only kept here. unbind reverses all of this once: it nulls
 * the header's fields, removes the nine listeners and drops its own references. A second call
 * throws.
 */
package com.lorbevia.mangoshow.ui.rank.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;

public class RankTopHeaderView_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind and used as the marker that unbinding has already happened.
     */
    private RankTopHeaderView target;

    /**
     * Views that received listeners, kept only so unbind can remove those listeners again.
     */
    private View firstAvatarView;

    private View secondAvatarView;

    private View thirdAvatarView;

    private View firstFollowView;

    private View secondFollowView;

    private View thirdFollowView;

    private View firstItemView;

    private View secondItemView;

    private View thirdItemView;

    @UiThread
    public RankTopHeaderView_ViewBinding(RankTopHeaderView target, View view) {
        this.target = target;

        View view0;
        // findRequiredView throws if the id is missing and castView checks the type; the
        // description strings are only used in those error messages.
        view0 = Utils.findRequiredView(view, R.id.mFirstAvatarIv, "field 'mFirstAvatarIv' and method 'onclick'");
        target.mFirstAvatarIv = Utils.castView(view0, R.id.mFirstAvatarIv, "field 'mFirstAvatarIv'", AppCompatImageView.class);
        firstAvatarView = view0;
        // Each listener gets this binding and the target; the header's bindRankItem later replaces
        // the listeners on all three avatars.
        view0.setOnClickListener(new FirstAvatarClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mSecondAvatarIv, "field 'mSecondAvatarIv' and method 'onclick'");
        target.mSecondAvatarIv = Utils.castView(view0, R.id.mSecondAvatarIv, "field 'mSecondAvatarIv'", AppCompatImageView.class);
        secondAvatarView = view0;
        view0.setOnClickListener(new SecondAvatarClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mThirdAvatarIv, "field 'mThirdAvatarIv' and method 'onclick'");
        target.mThirdAvatarIv = Utils.castView(view0, R.id.mThirdAvatarIv, "field 'mThirdAvatarIv'", AppCompatImageView.class);
        thirdAvatarView = view0;
        view0.setOnClickListener(new ThirdAvatarClickListener(this, target));

        // These views take no clicks, so each is found and cast in one step.
        target.mFirstUsernameTv = Utils.findRequiredViewAsType(view, R.id.mFirstUsernameTv, "field 'mFirstUsernameTv'", AppCompatTextView.class);
        target.mSecondUsernameTv = Utils.findRequiredViewAsType(view, R.id.mSecondUsernameTv, "field 'mSecondUsernameTv'", AppCompatTextView.class);
        target.mThirdUsernameTv = Utils.findRequiredViewAsType(view, R.id.mThirdUsernameTv, "field 'mThirdUsernameTv'", AppCompatTextView.class);
        target.mFirstLiveStateIv = Utils.findRequiredViewAsType(view, R.id.mFirstLiveStateIv, "field 'mFirstLiveStateIv'", SVGAImageView.class);
        target.mSecondLiveStateIv = Utils.findRequiredViewAsType(view, R.id.mSecondLiveStateIv, "field 'mSecondLiveStateIv'", SVGAImageView.class);
        target.mThirdLiveStateIv = Utils.findRequiredViewAsType(view, R.id.mThirdLiveStateIv, "field 'mThirdLiveStateIv'", SVGAImageView.class);
        target.mFirstCountTv = Utils.findRequiredViewAsType(view, R.id.mFirstCountTv, "field 'mFirstCountTv'", AppCompatTextView.class);
        target.mSecondCountTv = Utils.findRequiredViewAsType(view, R.id.mSecondCountTv, "field 'mSecondCountTv'", AppCompatTextView.class);
        target.mThirdCountTv = Utils.findRequiredViewAsType(view, R.id.mThirdCountTv, "field 'mThirdCountTv'", AppCompatTextView.class);

        // Follow buttons are both fields and click targets, so onclick can hand the same view to
        // followRank to update it.
        view0 = Utils.findRequiredView(view, R.id.mFirstFollowTv, "field 'mFirstFollowTv' and method 'onclick'");
        target.mFirstFollowTv = Utils.castView(view0, R.id.mFirstFollowTv, "field 'mFirstFollowTv'", AppCompatTextView.class);
        firstFollowView = view0;
        view0.setOnClickListener(new FirstFollowClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mSecondFollowTv, "field 'mSecondFollowTv' and method 'onclick'");
        target.mSecondFollowTv = Utils.castView(view0, R.id.mSecondFollowTv, "field 'mSecondFollowTv'", AppCompatTextView.class);
        secondFollowView = view0;
        view0.setOnClickListener(new SecondFollowClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mThirdFollowTv, "field 'mThirdFollowTv' and method 'onclick'");
        target.mThirdFollowTv = Utils.castView(view0, R.id.mThirdFollowTv, "field 'mThirdFollowTv'", AppCompatTextView.class);
        thirdFollowView = view0;
        view0.setOnClickListener(new ThirdFollowClickListener(this, target));

        // Item layouts have no field; they exist here only as click targets that open live rooms
        // through onclick.
        view0 = Utils.findRequiredView(view, R.id.mFirstItemLayout, "method 'onclick'");
        firstItemView = view0;
        view0.setOnClickListener(new FirstItemClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mSecondItemLayout, "method 'onclick'");
        secondItemView = view0;
        view0.setOnClickListener(new SecondItemClickListener(this, target));

        view0 = Utils.findRequiredView(view, R.id.mThirdItemLayout, "method 'onclick'");
        thirdItemView = view0;
        view0.setOnClickListener(new ThirdItemClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before clearing, so the header's fields below can still be nulled
        // through it.
        RankTopHeaderView t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind reaches the exception above.
        this.target = null;

        // After this the header's view fields are null, and any header method that touches them
        // will throw NullPointerException.
        t.mFirstAvatarIv = null;
        t.mSecondAvatarIv = null;
        t.mThirdAvatarIv = null;
        t.mFirstUsernameTv = null;
        t.mSecondUsernameTv = null;
        t.mThirdUsernameTv = null;
        t.mFirstLiveStateIv = null;
        t.mSecondLiveStateIv = null;
        t.mThirdLiveStateIv = null;
        t.mFirstCountTv = null;
        t.mSecondCountTv = null;
        t.mThirdCountTv = null;
        t.mFirstFollowTv = null;
        t.mSecondFollowTv = null;
        t.mThirdFollowTv = null;

        // Removing each listener breaks the link from the view back to the header that the
        // listener holds.
        firstAvatarView.setOnClickListener(null);
        firstAvatarView = null;

        secondAvatarView.setOnClickListener(null);
        secondAvatarView = null;

        thirdAvatarView.setOnClickListener(null);
        thirdAvatarView = null;

        firstFollowView.setOnClickListener(null);
        firstFollowView = null;

        secondFollowView.setOnClickListener(null);
        secondFollowView = null;

        thirdFollowView.setOnClickListener(null);
        thirdFollowView = null;

        // Item layouts are detached last; they were never stored in header fields, so only their
        // listeners need clearing.
        firstItemView.setOnClickListener(null);
        firstItemView = null;

        secondItemView.setOnClickListener(null);
        secondItemView = null;

        thirdItemView.setOnClickListener(null);
        thirdItemView = null;

    }
}
