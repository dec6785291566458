/*
 * Binds the live-room layout's views into fields of a LiveFragment and routes their touch, click
 * and text-change events to the fragment's onTouch, onClick and onInputTextChanged methods. The
 * constructor looks each view up by id through ButterKnife's Utils and casts it to the declared
 * widget class; if a view is absent or of another class, the lookup fails with the quoted field or
 * method description. Each view that receives a listener is also kept in a private field here so
 * that unbind can detach it later. unbind is meant to run once, when the fragment's views go away;
 * it nulls every bound field, and a second call throws.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.GiftSvgaImageView;
import com.lorbevia.mangoshow.ui.widget.GuestView;
import com.lorbevia.mangoshow.ui.widget.LiveNotifyView;
import com.lorbevia.mangoshow.ui.widget.PkBoardView;
import com.lorbevia.mangoshow.ui.widget.PkStartAnim;
import com.lorbevia.mangoshow.ui.widget.PubView;
import com.lorbevia.mangoshow.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mangoshow.ui.widget.WebpView;
import com.lorbevia.mangoshow.ui.widget.emojiview.EmojiView;
import com.lorbevia.mangoshow.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.RewardLayout;
import com.youth.banner.Banner;

public class LiveFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private LiveFragment target;

    /**
     * Views kept only so unbind can remove their listeners; for close, live status, share, emoji
     * button, avatar frame and boy-love views these are the only references, since the fragment
     * has no field for them.
     */
    private View rootRlView;
    private View followView;
    private View audienceView;
    private View incomeView;
    private View hourRankView;
    private View moreView;
    private View giftView;
    private View gameView;
    private View pkView;
    private View guestLiveView;
    private View inputView;
    /**
     * Held so unbind can pass the very same instance to removeTextChangedListener, which removes a
     * watcher by identity; a new watcher object would leave the old one attached.
     */
    private TextWatcher inputTextWatcher;
    private View sendView;
    private View closeView;
    private View liveStatusView;
    private View shareView;
    private View emojiButtonView;
    private View avatarFrameView;
    private View boyLoveView;

    /**
     * The suppression covers the lint check that flags a touch listener set on a view whose
     * handling may not call performClick, as happens for root_rl below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public LiveFragment_ViewBinding(final LiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time when the id is missing from source, and the
        // description string names both the field and the listener method so the failure message
        // shows which binding broke.
        view = Utils.findRequiredView(source, R.id.root_rl, "field 'mRootRl' and method 'onTouch'");
        target.mRootRl = Utils.castView(view, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
        rootRlView = view;
        // The fragment's return value is passed straight back: true consumes the touch so
        // root_rl's own onTouchEvent does not run, false lets it run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        // Views that only need a field are found and cast in one call; they get no listener, so
        // unbind has nothing to detach for them and only nulls the fragment field.
        target.mPkBoardPv = Utils.findRequiredViewAsType(source, R.id.pk_board_pv, "field 'mPkBoardPv'", PkBoardView.class);
        target.mLoveLl = Utils.findRequiredViewAsType(source, R.id.love_ll, "field 'mLoveLl'", LoveLikeLayout.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mUidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'mUidTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.follow_iv, "field 'mFollowIv' and method 'onClick'");
        target.mFollowIv = Utils.castView(view, R.id.follow_iv, "field 'mFollowIv'", AppCompatImageView.class);
        followView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's re-enable has been posted back to the main thread, so a fast double tap on this
        // or any other debounced view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same onClick with the tapped view, so the
                // fragment must tell the buttons apart from v itself.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audience_tv, "field 'mAudienceTv' and method 'onClick'");
        target.mAudienceTv = Utils.castView(view, R.id.audience_tv, "field 'mAudienceTv'", AppCompatTextView.class);
        audienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.income_tv, "field 'mIncomeTv' and method 'onClick'");
        target.mIncomeTv = Utils.castView(view, R.id.income_tv, "field 'mIncomeTv'", AppCompatTextView.class);
        incomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hour_rank_tv, "field 'mHourRankTv' and method 'onClick'");
        target.mHourRankTv = Utils.castView(view, R.id.hour_rank_tv, "field 'mHourRankTv'", AppCompatTextView.class);
        hourRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAudienceRv = Utils.findRequiredViewAsType(source, R.id.audience_rv, "field 'mAudienceRv'", RecyclerView.class);
        target.mPubPv = Utils.findRequiredViewAsType(source, R.id.pub_pv, "field 'mPubPv'", PubView.class);
        view = Utils.findRequiredView(source, R.id.more_iv, "field 'mMoreIv' and method 'onClick'");
        target.mMoreIv = Utils.castView(view, R.id.more_iv, "field 'mMoreIv'", AppCompatImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_iv, "field 'mGiftIv' and method 'onClick'");
        target.mGiftIv = Utils.castView(view, R.id.gift_iv, "field 'mGiftIv'", AppCompatImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_iv, "field 'mGameIv' and method 'onClick'");
        target.mGameIv = Utils.castView(view, R.id.game_iv, "field 'mGameIv'", AppCompatImageView.class);
        gameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pk_iv, "field 'mPkIv' and method 'onClick'");
        target.mPkIv = Utils.castView(view, R.id.pk_iv, "field 'mPkIv'", AppCompatImageView.class);
        pkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.guest_live_fl, "field 'mGuestLiveFl' and method 'onClick'");
        target.mGuestLiveFl = Utils.castView(view, R.id.guest_live_fl, "field 'mGuestLiveFl'", FrameLayout.class);
        guestLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mGuestLiveIv = Utils.findRequiredViewAsType(source, R.id.guest_live_iv, "field 'mGuestLiveIv'", AppCompatImageView.class);
        target.mGuestLiveCountTv = Utils.findRequiredViewAsType(source, R.id.guest_live_count_tv, "field 'mGuestLiveCountTv'", AppCompatTextView.class);
        target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.reconnect_tv, "field 'mReconnectTv'", AppCompatTextView.class);
        target.mNotifyLnv = Utils.findRequiredViewAsType(source, R.id.notify_lnv, "field 'mNotifyLnv'", LiveNotifyView.class);
        target.mUnreadCountIv = Utils.findRequiredViewAsType(source, R.id.unread_count_iv, "field 'mUnreadCountIv'", AppCompatImageView.class);
        target.mWebpWv = Utils.findRequiredViewAsType(source, R.id.webp_wv, "field 'mWebpWv'", WebpView.class);
        target.mGiftRd = Utils.findRequiredViewAsType(source, R.id.gift_rd, "field 'mGiftRd'", RewardLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTimes1Siv = Utils.findRequiredViewAsType(source, R.id.times1_siv, "field 'mTimes1Siv'", SVGAImageView.class);
        target.mTimes2Siv = Utils.findRequiredViewAsType(source, R.id.times2_siv, "field 'mTimes2Siv'", SVGAImageView.class);
        target.mTimes3Siv = Utils.findRequiredViewAsType(source, R.id.times3_siv, "field 'mTimes3Siv'", SVGAImageView.class);
        target.mTimes4Siv = Utils.findRequiredViewAsType(source, R.id.times4_siv, "field 'mTimes4Siv'", SVGAImageView.class);
        target.mPkStartPsa = Utils.findRequiredViewAsType(source, R.id.pk_start_psa, "field 'mPkStartPsa'", PkStartAnim.class);
        target.mVipEntryLea = Utils.findRequiredViewAsType(source, R.id.vip_entry_lea, "field 'mVipEntryLea'", VipLiveEntryAnim.class);
        target.mOperateRl = Utils.findRequiredViewAsType(source, R.id.operate_rl, "field 'mOperateRl'", RelativeLayout.class);
        target.mSendLl = Utils.findRequiredViewAsType(source, R.id.send_ll, "field 'mSendLl'", LinearLayoutCompat.class);
        // input_edt gets two bindings, a click listener and a text watcher, so its description
        // lists both methods; the edit text has to be a TextView subclass for the cast before
        // addTextChangedListener to succeed.
        view = Utils.findRequiredView(source, R.id.input_edt, "field 'mInputEdt', method 'onClick', and method 'onInputTextChanged'");
        target.mInputEdt = Utils.castView(view, R.id.input_edt, "field 'mInputEdt'", AppCompatEditText.class);
        inputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only onTextChanged is forwarded, with the new text, the start offset, the count of
        // replaced characters and the count of inserted characters; the before and after callbacks
        // are left empty.
        inputTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onInputTextChanged(text, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(inputTextWatcher);
        // send_tv follows the same find, cast, store and debounce pattern as the other buttons.
        view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'onClick'");
        target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", AppCompatTextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEmojiView = Utils.findRequiredViewAsType(source, R.id.emoji_view, "field 'mEmojiView'", EmojiView.class);
        target.mLiveTopLl = Utils.findRequiredViewAsType(source, R.id.live_top_ll, "field 'mLiveTopLl'", LinearLayoutCompat.class);
        target.mGuestGv = Utils.findRequiredViewAsType(source, R.id.guest_gv, "field 'mGuestGv'", GuestView.class);
        target.mGiftSiv = Utils.findRequiredViewAsType(source, R.id.gift_siv, "field 'mGiftSiv'", GiftSvgaImageView.class);
        // This and the following five views have no fragment field, so only a View reference is
        // looked up, with no cast, and the description mentions just the method; the fragment can
        // react to them only through onClick.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_status_tv, "method 'onClick'");
        liveStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emoji_iv, "method 'onClick'");
        emojiButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_fl, "method 'onClick'");
        avatarFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener binding; because the anonymous listeners capture the final target
        // parameter, each one holds the fragment until unbind clears it.
        view = Utils.findRequiredView(source, R.id.boy_love_iv, "method 'onClick'");
        boyLoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Tears down every binding made in the constructor: fragment fields first, then listeners on
     * the stored views. Calling it a second time throws IllegalStateException because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after this.target is nulled on
        // the next steps.
        LiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other work, so even if a later step failed, a repeated call
        // would still report the bindings as already cleared instead of running twice.
        this.target = null;

        // After these assignments, any code in the fragment that reaches a bound view sees null,
        // and the fragment no longer keeps the old layout's views reachable.
        target.mRootRl = null;
        target.mPkBoardPv = null;
        target.mLoveLl = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mUidTv = null;
        target.mFollowIv = null;
        target.mAudienceTv = null;
        target.mIncomeTv = null;
        target.mHourRankTv = null;
        target.mAudienceRv = null;
        target.mPubPv = null;
        target.mMoreIv = null;
        target.mGiftIv = null;
        target.mGameIv = null;
        target.mPkIv = null;
        target.mGuestLiveFl = null;
        target.mGuestLiveIv = null;
        target.mGuestLiveCountTv = null;
        target.mReconnectTv = null;
        target.mNotifyLnv = null;
        target.mUnreadCountIv = null;
        target.mWebpWv = null;
        target.mGiftRd = null;
        target.mBanner = null;
        target.mTimes1Siv = null;
        target.mTimes2Siv = null;
        target.mTimes3Siv = null;
        target.mTimes4Siv = null;
        target.mPkStartPsa = null;
        target.mVipEntryLea = null;
        target.mOperateRl = null;
        target.mSendLl = null;
        target.mInputEdt = null;
        target.mSendTv = null;
        target.mEmojiView = null;
        target.mLiveTopLl = null;
        target.mGuestGv = null;
        target.mGiftSiv = null;

        // Removing each listener drops the view's reference to its anonymous listener and, through
        // it, to the fragment; nulling the stored view afterwards drops this object's reference to
        // the view as well.
        rootRlView.setOnTouchListener(null);
        rootRlView = null;
        followView.setOnClickListener(null);
        followView = null;
        audienceView.setOnClickListener(null);
        audienceView = null;
        incomeView.setOnClickListener(null);
        incomeView = null;
        hourRankView.setOnClickListener(null);
        hourRankView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        gameView.setOnClickListener(null);
        gameView = null;
        pkView.setOnClickListener(null);
        pkView = null;
        guestLiveView.setOnClickListener(null);
        guestLiveView = null;
        // Both bindings on the input field are undone while inputView is still set, and the
        // watcher is removed through the same TextView cast used when it was added, before the
        // watcher and view references are cleared.
        inputView.setOnClickListener(null);
        ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
        inputTextWatcher = null;
        inputView = null;
        // The send view and the six field-less views below are detached the same way, each
        // listener removed before its stored reference is nulled.
        sendView.setOnClickListener(null);
        sendView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        liveStatusView.setOnClickListener(null);
        liveStatusView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        emojiButtonView.setOnClickListener(null);
        emojiButtonView = null;
        avatarFrameView.setOnClickListener(null);
        avatarFrameView = null;
        // Once this last listener is removed, no view from the bound layout still holds a listener
        // that calls into the fragment.
        boyLoveView.setOnClickListener(null);
        boyLoveView = null;
    }
}
