package com.lorbevia.mangoshow.ui.widget.rewardlayout.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.lorbevia.mangoshow.R;

/**
 * Inflates the reward animations from XML resources. Every call returns a new instance.
 */
public class RewardAnimations {
    public static Animation loadAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.reward_anim);
    }

    public static AnimationSet loadAnimationSet(Context context) {
        // The root of reward_anim_double must be a set, or this cast throws ClassCastException.
        return  (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.reward_anim_double);

    }
}
