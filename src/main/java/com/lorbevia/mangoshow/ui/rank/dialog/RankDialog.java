/*
 * Shows a bottom dialog with three ranking pages, daily, weekly and monthly, under a sliding tab
 * strip, for the target id and contribution flag given to newInstance. onCreate reads the
 * arguments and builds the titles and pager adapter before any view exists. onCreateView binds the
 * views and attaches that adapter to the pager and the tab strip.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.data.model.RankPeriod;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.rank.adapter.RankTabAdapter;
import com.lorbevia.mangoshow.ui.rank.fragment.BaseRankFragment;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RankDialog extends BaseDialog {

    SlidingTabLayout mTabSl;
    ViewPager mPagerVpr;

    private Unbinder unbinder;
    private long tid;
    private boolean isContribution;
    private String[] titles;
    private RankTabAdapter adapter;

    /**
     * These keys are the ones readArguments expects.
     */
    public static RankDialog newInstance(long tid, boolean isContribution) {
        Bundle args = new Bundle();
        args.putLong("tid", tid);
        args.putBoolean("rank_contribution", isContribution);
        RankDialog fragment = new RankDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Full width, 520dp tall, pinned to the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(520));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_bottom);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_rank_list, null);
        unbinder = ButterKnife.bind(this, view);
        setupPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initTabs() {
        titles = new String[]{getString(R.string.rank_daily), getString(R.string.rank_weekly), getString(R.string.rank_monthly)};
        // The child fragment manager makes the pages belong to this dialog. The title order must
        // match the fragment order from createFragments.
        adapter = new RankTabAdapter(getChildFragmentManager(), titles, createFragments());
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Assumes arguments set by newInstance; without them getArguments returns null and this
        // throws. initTabs runs after tid and isContribution are set, because createFragments
        // passes them on to each page.
        tid = args.getLong("tid");
        isContribution = args.getBoolean("rank_contribution");
        initTabs();
    }

    private void setupPager() {
        mPagerVpr.setAdapter(adapter);
        // With a limit of 3 and only 3 pages, the pager keeps every page alive, so switching tabs
        // does not rebuild them.
        mPagerVpr.setOffscreenPageLimit(titles.length);
        mTabSl.setViewPager(mPagerVpr);
    }

    private List<Fragment> createFragments() {
        BaseRankFragment daily = BaseRankFragment.newInstanceFor(tid, isContribution, RankPeriod.DAILY);
        BaseRankFragment weekly = BaseRankFragment.newInstanceFor(tid, isContribution, RankPeriod.WEEKLY);
        BaseRankFragment monthly = BaseRankFragment.newInstanceFor(tid, isContribution, RankPeriod.MONTHLY);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(daily);
        fragments.add(weekly);
        fragments.add(monthly);
        return fragments;
    }
}
