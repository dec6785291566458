/*
 * Hands every check change of the attached button to the fragment's onTabCheckedChanged, passing
 * the button and its new state unchanged; the month and base tab listeners call the same method.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import android.widget.CompoundButton;

class TabByWeekCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SubRankFragment_ViewBinding binding;

    final SubRankFragment fragment;

    TabByWeekCheckListener(SubRankFragment_ViewBinding binding, SubRankFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.onTabCheckedChanged(compoundButton, b);
    }
}
