/*
 * Shows the top three entries of a gift ranking, each with an avatar, name, count, follow button
 * and animated live icon. The constructor casts the context to FragmentActivity and gets the
 * RelationViewModel from it. It then inflates the layout, whose views ButterKnife binds with
 * listeners that route clicks to onclick. bindRanks fills the three slots from a list and resets
 * the missing ones. onclick then reads the stored ranks to open a live room or a profile, or to
 * send a follow request whose result updates the clicked button.
 */
package com.lorbevia.mangoshow.ui.rank.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftRank;
import com.lorbevia.mangoshow.data.model.Relation;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.NumberFormatUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.List;

public class RankTopHeaderView extends LinearLayoutCompat {

    /**
     * View fields are assigned by RankTopHeaderView_ViewBinding during ButterKnife.bind and set
     * back to null by its unbind.
     */
    AppCompatImageView mFirstAvatarIv;

    AppCompatImageView mSecondAvatarIv;

    AppCompatImageView mThirdAvatarIv;

    AppCompatTextView mFirstUsernameTv;

    AppCompatTextView mSecondUsernameTv;

    AppCompatTextView mThirdUsernameTv;

    SVGAImageView mFirstLiveStateIv;

    SVGAImageView mSecondLiveStateIv;

    SVGAImageView mThirdLiveStateIv;

    AppCompatTextView mFirstCountTv;

    AppCompatTextView mSecondCountTv;

    AppCompatTextView mThirdCountTv;

    AppCompatTextView mFirstFollowTv;

    AppCompatTextView mSecondFollowTv;

    AppCompatTextView mThirdFollowTv;

    /**
     * Ranks shown in the three slots, set by bindRanks and read by onclick; a click before the
     * first bind finds null and does nothing.
     */
    private GiftRank firstRank, secondRank, thirdRank;

    private FragmentActivity activity;

    private RelationViewModel relationViewModel;

    private SVGAParser svgaParser;

    /**
     * When true the count badge always uses the unselected icon, whatever isSelected bindRanks
     * receives.
     */
    private boolean isCompact;

    public RankTopHeaderView(Context context, boolean isCompact) {
        super(context);
        // init must run before bindViews, because bindViews inflates with the activity that init
        // stores.
        init(context, isCompact);
        bindViews();
    }

    private void init(Context context, boolean isCompact) {
        // Throws ClassCastException unless the view is created with a FragmentActivity context;
        // that activity also owns the follow observers and the view model.
        activity = (FragmentActivity) context;
        this.isCompact = isCompact;
        svgaParser = new SVGAParser(context);
        // The view model is scoped to the activity, so every header in the same activity gets the
        // same instance.
        relationViewModel = ViewModelProviders.of(activity).get(RelationViewModel.class);
    }

    private void openLiveRoom(GiftRank giftRank) {
        if (giftRank == null) {
            return;
        }
        // A rank without live data has no room to open, so a click on its item is ignored.
        if (giftRank.getLive() == null) {
            return;
        }
        UserBase user = giftRank.getUser();
        if (user == null) {
            return;
        }
        PageRouter.openLive(activity, activity, user.getUid());
    }

    /**
     * Single handler for all nine bound views: item layouts open the rank's live room, avatars
     * open the profile and follow buttons send a follow request. Ids not listed are ignored.
     */
    void onclick(View v) {
        int id = v.getId();

        if (id == R.id.mFirstItemLayout) {
            openLiveRoom(firstRank);
        } else if (id == R.id.mSecondItemLayout) {
            openLiveRoom(secondRank);
        } else if (id == R.id.mThirdItemLayout) {
            openLiveRoom(thirdRank);
        } else if (id == R.id.mFirstAvatarIv) {
            openRankUserInfo(firstRank);
        } else if (id == R.id.mSecondAvatarIv) {
            openRankUserInfo(secondRank);
        } else if (id == R.id.mThirdAvatarIv) {
            openRankUserInfo(thirdRank);
        } else if (id == R.id.mFirstFollowTv) {
            followRank(mFirstFollowTv, firstRank);
        } else if (id == R.id.mSecondFollowTv) {
            followRank(mSecondFollowTv, secondRank);
        } else if (id == R.id.mThirdFollowTv) {
            followRank(mThirdFollowTv, thirdRank);
        }
    }

    private void bindViews() {
        // Inflating with this view as root attaches the layout's children here before
        // ButterKnife.bind looks them up by id.
        LayoutInflater.from(activity).inflate(R.layout.view_rank_top_header, this);
        ButterKnife.bind(this, this);
    }

    public void bindRanks(boolean isSelected, List<GiftRank> ranks) {
        // A null or empty list returns early, leaving the previous ranks and the displayed slots
        // unchanged.
        if (ranks == null || ranks.isEmpty()) {
            return;
        }
        int size = ranks.size();

        // Slots beyond size are cleared. For example, two ranks set first and second and clear
        // third.
        if (size >= 3) {
            firstRank = ranks.get(0);
            secondRank = ranks.get(1);
            thirdRank = ranks.get(2);
        } else if (size >= 2) {
            firstRank = ranks.get(0);
            secondRank = ranks.get(1);
            thirdRank = null;
        } else {
            firstRank = ranks.get(0);
            secondRank = null;
            thirdRank = null;
        }
        // Every slot is rebound, so a slot whose rank became null is reset to its empty state.
        bindRankItem(isSelected, firstRank, mFirstUsernameTv, mFirstCountTv, mFirstFollowTv, mFirstAvatarIv, mFirstLiveStateIv);
        bindRankItem(isSelected, secondRank, mSecondUsernameTv, mSecondCountTv, mSecondFollowTv, mSecondAvatarIv, mSecondLiveStateIv);
        bindRankItem(isSelected, thirdRank, mThirdUsernameTv, mThirdCountTv, mThirdFollowTv, mThirdAvatarIv, mThirdLiveStateIv);
    }

    private void bindRankItem(boolean isSelected, GiftRank rank, AppCompatTextView usernameTv, AppCompatTextView countTv,
                              AppCompatTextView followTv, AppCompatImageView avatarIv, SVGAImageView liveIv) {

        // Empty slot: default avatar, the app name as label, the other widgets hidden, and the
        // avatar listener removed so a tap on it does nothing.
        if (rank == null) {
            avatarIv.setImageResource(R.drawable.ic_avatar_error_default);
            usernameTv.setText(R.string.app_name);
            countTv.setVisibility(GONE);
            followTv.setVisibility(GONE);
            liveIv.setVisibility(GONE);
            avatarIv.setOnClickListener(null);
            return;
        }
        UserBase user = rank.getUser();

        // When no current user is known, the follow button is always shown.
        User mine = UserManager.getInstance().getUser();

        // The follow button is hidden on the current user's own entry.
        if (mine != null && user.getUid() == mine.getUid()) {
            followTv.setVisibility(GONE);

        } else {
            followTv.setVisibility(VISIBLE);
            boolean isFollow = false;
            Relation relation = rank.getRelation();
            if (relation != null && relation.follow()) {
                isFollow = true;
            }
            // A relation that reports follow gives a disabled Followed label; a missing relation
            // or no follow gives an enabled Follow button.
            followTv.setEnabled(!isFollow);
            followTv.setText(isFollow ? R.string.followed : R.string.follow);
        }


        // No live data: hide the icon and stop any animation left from an earlier bind of this
        // slot.
        if (rank.getLive() == null) {
            liveIv.setVisibility(GONE);
            liveIv.stopAnimation();
        } else {
            // A drawable means an animation was already loaded into this view, so it is only shown
            // and restarted; otherwise the asset is decoded and LiveIconCallback shows it.
            if (liveIv.getDrawable() != null) {
                liveIv.setVisibility(VISIBLE);
                liveIv.startAnimation();
            } else {
                // 仅当没有播放的时候才播放.
                svgaParser.decodeFromAssets("svga/living_icon.svga", new LiveIconCallback(this, liveIv));
            }
        }

        countTv.setText(NumberFormatUtils.format(rank.getCount()));
        // Example: isCompact false with isSelected true gives the selected badge; each of the
        // other three combinations gives the plain badge.
        final int imageResources = (isCompact || !isSelected) ? R.drawable.ic_rank_count_badge : R.drawable.ic_rank_count_badge_selected;
        countTv.setCompoundDrawablesWithIntrinsicBounds(imageResources, 0, 0, 0);
        usernameTv.setText(user.getName());
        // A new loader is built on every slot bind, with circle crop, a placeholder while loading
        // and the default error avatar on failure.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(activity);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.setCircleCrop(true);
        MangoImageLoader imageLoader = builder.build();
        imageLoader.display(user.getAvatar(), avatarIv);
        // Replaces the debounced listener the binding attached, so later avatar taps open this
        // user's profile directly and no longer pass through onclick.
        avatarIv.setOnClickListener(v -> openUserInfo(user));
    }

    private void openUserInfo(UserBase user) {
        if (user == null) {
            return;
        }
        startUserInfoActivity(user.getUid());
    }

    /**
     * Only the clicked button is changed, and only after the response reports success.
     */
    private void followRank(AppCompatTextView followTv, GiftRank giftRank) {
        if (followTv == null || giftRank == null) {
            return;
        }
        UserBase user = giftRank.getUser();
        if (user == null) {
            return;
        }
        followUser(followTv, user.getUid());
    }

    private void followUser(AppCompatTextView followBtn, long uid) {
        // The observer is tied to the activity's lifecycle, and a toast shows the response message
        // whether or not the request succeeded.
        relationViewModel.followUser(true, uid).observe(activity, response -> {
            if (response.isSuccess()) {
                // Disabling the button stops a second follow request for the same user from this
                // slot.
                followBtn.setEnabled(false);
                followBtn.setText(R.string.followed);
            }
            ToastUtil.showShortText(activity, response.getMessage());
        });
    }

    /**
     * Same user lookup as openUserInfo but starting from a rank; onclick uses it for the avatar
     * ids.
     */
    private void openRankUserInfo(GiftRank giftRank) {
        if (giftRank == null) {
            return;
        }
        UserBase user = giftRank.getUser();
        if (user == null) {
            return;
        }
        startUserInfoActivity(user.getUid());
    }

    private void startUserInfoActivity(long uid) {
        activity.startActivity(UserInfoActivity.createIntent(activity, uid));
    }
}
