/*
 * Shows a popup menu of actions on one user in a live room: set as admin, kick, forbid, and toggle
 * the blacklist. The constructor fixes which of the first three rows are visible and the starting
 * blacklist state. Taps reach onClick through ProfileSettingPopw_ViewBinding's listeners; each
 * starts a request on an activity-scoped view model and observes its LiveData with the activity as
 * lifecycle owner. On success the popup is dismissed, and on failure the result's message is shown
 * in a toast.
 */
package com.lorbevia.mangoshow.ui.live.popw;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.event.BlackStateEvent;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.LiveUserViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import org.greenrobot.eventbus.EventBus;

public class ProfileSettingPopw extends PopupWindow {
    private FragmentActivity activity;
    // Whether the user is currently on the blacklist
    private boolean blacked;
    AppCompatTextView mAdminTv;
    AppCompatTextView mBlackTv;
    AppCompatTextView mForbidTv;
    AppCompatTextView mKickTv;
    private LiveUserViewModel viewModel;
    /**
     * Both stay 0 until setUserId and setRoomId are called; each request sends whatever value they
     * hold at tap time.
     */
    private long userId;
    private long roomId;
    private final boolean showAdmin;
    private final boolean showKick;
    private final boolean showForbid;
    private RelationViewModel relationViewModel;

    /**
     * Arguments map by position, not by name: the first shows the admin row, the second the kick
     * row, the third the forbid row, and the fourth is the starting blacklist state.
     */
    public ProfileSettingPopw(Context context, boolean adminTv, boolean userTv, boolean followTv, boolean blackTv) {
        super(context);
        this.showAdmin = adminTv;
        this.showKick = userTv;
        this.showForbid = followTv;
        this.blacked = blackTv;
        initView(context);
    }

    private void initView(Context context) {
        View userTv = LayoutInflater.from(context).inflate(R.layout.popw_profile_setting, null);
        setContentView(userTv);
        ButterKnife.bind(this, userTv);
        // -2 is WRAP_CONTENT, so the popup sizes itself to its visible rows.
        setWidth(-2);
        setHeight(-2);
        // Color 0 is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupFadeAnimation);
        // The context must be a FragmentActivity or this cast throws ClassCastException; it must
        // run before updateMenuState, which reads activity for the blacklist label.
        bindViewModels((FragmentActivity) context);
        updateMenuState();
    }

    private void forbidUser() {
        this.viewModel.forbidUser(this.roomId, this.userId).observe(activity, result -> {
            if (result.isSuccess()) {
                dismiss();
            } else {
                ToastUtil.showShortText(activity, result.getMessage());
            }
        });
    }

    private void updateMenuState() {
        mForbidTv.setVisibility(this.showForbid ? View.VISIBLE : View.GONE);
        mKickTv.setVisibility(this.showKick ? View.VISIBLE : View.GONE);
        mAdminTv.setVisibility(!this.showAdmin ? View.GONE : View.VISIBLE);
        TextView textView = mBlackTv;
        Activity activity = this.activity;
        // The label names the action a tap would perform: remove when blacked is true, add
        // otherwise.
        textView.setText(activity.getString(this.blacked ? R.string.remove_from_blacklist : R.string.add_to_blacklist));
    }

    private void kickUser() {
        viewModel.kickUser(this.roomId, this.userId).observe(activity, result -> {
            if (result.isSuccess()) {
                dismiss();
            } else {
                ToastUtil.showShortText(activity, result.getMessage());
            }
        });
    }

    private void setAdmin() {
        viewModel.setAdmin(this.roomId, userId, true).observe(activity, result -> {
            if (result.isSuccess()) {
                dismiss();
            } else {
                ToastUtil.showShortText(activity, result.getMessage());
            }
        });
    }

    /**
     * Dispatches on the tapped view's id; each branch starts its request and, except forbid, logs
     * an analytics event right away, before the result arrives.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_black:
                toggleBlacklist();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_MANAGE_OPTION_BLACK);
                return;
            case R.id.tv_set_admin:
                setAdmin();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_MANAGE_OPTION_SET_ADMIN);
                return;
            case R.id.tv_kick:
                kickUser();
                Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PROFILE_MANAGE_OPTION_KICK);
                return;
            case R.id.tv_forbid:
                forbidUser();
                return;
            default:
        }
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    private void bindViewModels(FragmentActivity activity) {
        this.activity = activity;
        // Both come from the activity's ViewModelProvider, so the popup shares these instances
        // with anything else in the same activity that asks for them.
        relationViewModel = ViewModelProviders.of(this.activity).get(RelationViewModel.class);
        viewModel = ViewModelProviders.of(this.activity).get(LiveUserViewModel.class);
    }

    private void toggleBlacklist() {
        // Sends the opposite of the current state, so blacked false sends true; blacked flips only
        // after a successful result.
        relationViewModel.setFollow(!blacked, userId).observe(activity, result -> {
            if (result.isSuccess()) {
                dismiss();
                blacked = !blacked;
                TextView textView = mBlackTv;
                Activity activity = this.activity;
                textView.setText(activity.getString(blacked ? R.string.remove_from_blacklist : R.string.add_to_blacklist));
                // Broadcasts the new state on the default EventBus; on failure blacked and the
                // label stay as they were.
                EventBus.getDefault().post(new BlackStateEvent(blacked));
                return;
            }
            ToastUtil.showShortText(this.activity, result.getMessage());
        });
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
