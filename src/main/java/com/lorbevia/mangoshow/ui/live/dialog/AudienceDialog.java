/*
 * Shows a bottom dialog, 520dp tall, with a two-page pager: the audience list on page 0 and the
 * admin list on page 1, each with a tab header. Lifecycle order matters: onCreate reads the
 * arguments, builds both fragments and registers with EventBus; onCreateView binds the views and
 * sets up the pager from those fragments; onActivityCreated sizes the window. Admin-change events
 * refresh the admin count text, and tab clicks recolor the headers and switch pages.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.AdminChangeEvent;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.AudienceTabAdapter;
import com.lorbevia.mangoshow.ui.live.fragment.AdminFragment;
import com.lorbevia.mangoshow.ui.live.fragment.AudienceFragment;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceDialog extends BaseDialog {

    private Unbinder unbinder;

    AppCompatTextView mAudienceTv;
    AppCompatTextView mAudienceCountTv;

    AppCompatTextView mAdminTv;
    AppCompatTextView mAdminCountTv;

    ViewPager mContainerVpr;

    private boolean isAnchor;
    private long liveId;
    private long audienceCount;
    private int adminLimit;
    private List<Fragment> fragments;
    private AudienceTabAdapter tabAdapter;

    /**
     * Values travel in the arguments Bundle so that a recreated fragment can read them again in
     * onCreate; the keys must match those in readArguments.
     */
    public static AudienceDialog newInstance(boolean isAnchor, long liveId, long audienceCount, int adminLimit) {
        Bundle args = new Bundle();
        args.putBoolean("is_anchor", isAnchor);
        args.putLong("live_id", liveId);
        args.putLong("audience_count", audienceCount);
        args.putInt("admin_limit", adminLimit);
        AudienceDialog dialog = new AudienceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Needs readArguments to have run first, because fragments and audienceCount come from there.
     */
    private void setupPager() {
        mAudienceCountTv.setText(NumberFormatUtils.format(audienceCount));
        tabAdapter = new AudienceTabAdapter(getChildFragmentManager(), fragments);
        mContainerVpr.setAdapter(tabAdapter);
        // The limit equals the page count, which is 2, so neither page is torn down while the user
        // switches tabs.
        mContainerVpr.setOffscreenPageLimit(fragments.size());
        mContainerVpr.addOnPageChangeListener(new AudienceDialogPageListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // dp2px converts to pixels for the current screen density, so the dialog keeps the same
        // physical height on every device.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(520));
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * MAIN_ORDERED delivers on the main thread and queues the event even when it is posted from
     * the main thread, so the text update never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAdminChangedEvent(AdminChangeEvent event) {
        updateAdminCount(event.getAdminCount());
    }

    /**
     * The tab indexes match the fragment order set in readArguments: audience first, admin second.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.audience_list_tab:
                updateTabColors(0);
                mContainerVpr.setCurrentItem(0);
                break;
            case R.id.audience_admin_tab:
                updateTabColors(1);
                mContainerVpr.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LiveSettingDialog);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.dialog_audience, null);
        unbinder = ButterKnife.bind(this, contentView);
        setupPager();
        return contentView;
    }

    /**
     * EventBus is unregistered before the views are unbound, so a late admin event cannot reach
     * the nulled count view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The pattern gets the count and then the limit as its two arguments, for example 3 and 10.
     */
    private void updateAdminCount(int adminCount) {
        String exp = getContext().getString(R.string.pattern_admin_count);
        mAdminCountTv.setText(String.format(exp, adminCount, adminLimit));
    }

    private void readArguments() {
        // Registration happens here in onCreate, while unregistration happens in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        isAnchor = args.getBoolean("is_anchor");
        liveId = args.getLong("live_id");
        audienceCount = args.getLong("audience_count");
        adminLimit = args.getInt("admin_limit");

        fragments = new ArrayList<>();
        fragments.add(AudienceFragment.newInstance(liveId));
        // AdminFragment also gets isAnchor and adminLimit, while AudienceFragment needs only the
        // live id.
        fragments.add(AdminFragment.newInstance(isAnchor, liveId, adminLimit));
    }

    /**
     * Each tab's title and count share one color. An index other than 0 or 1 turns all four texts
     * grey.
     */
    public void updateTabColors(int tabIndex) {
        int normalColor = Color.parseColor("#ACACAC");
        int selectedColor = getResources().getColor(R.color.black);

        mAudienceTv.setTextColor(tabIndex == 0 ? selectedColor : normalColor);
        mAudienceCountTv.setTextColor(tabIndex == 0 ? selectedColor : normalColor);

        mAdminTv.setTextColor(tabIndex == 1 ? selectedColor : normalColor);
        mAdminCountTv.setTextColor(tabIndex == 1 ? selectedColor : normalColor);
    }
}
