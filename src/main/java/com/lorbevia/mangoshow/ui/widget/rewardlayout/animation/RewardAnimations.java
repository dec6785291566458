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
    /**
     * Out animation of a finished combo row.
     */
    public static Animation createComboOutAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.reward_anim);
    }

    /**
     * In animation of a new combo row.
     */
    public static AnimationSet createComboAnimationSet(Context context) {
        // The root of reward_anim_double must be a set, or this cast throws ClassCastException.
        return  (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.reward_anim_double);

    }
}
