/*
 * Shows the signed-in user's PK tally for a live room (times, wins and win rate) in a bottom sheet
 * and sends taps on to four follow-up dialogs. onCreate reads the room id and gets the view model,
 * so context, liveId and viewModel are ready before onCreateDialog inflates the layout.
 * onCreateDialog then binds the views through ButterKnife, preselects the random-match tile and
 * requests the stats. loadPkData passes a successful response to renderGrade and shows any failure
 * as a toast. Invite and random-match taps dismiss this sheet before opening the next dialog in
 * the parent fragment, while record and rule dialogs open as children of this one.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.PkData;
import com.lorbevia.mangoshow.data.model.PkGrade;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.vm.PkViewModel;

public class MyPkDialog extends BaseDialog {

    /**
     * Captured in onCreate and used for inflating, building the Dialog and showing toasts, so it
     * is null until onCreate has run.
     */
    private Context context;

    private long liveId;

    private PkViewModel viewModel;

    /**
     * Package-private so MyPkDialog_ViewBinding can assign these views on bind and null them on
     * unbind; they are only usable between onCreateDialog and onDestroyView.
     */
    AppCompatTextView mTimesTv;
    AppCompatTextView mWinsTv;
    AppCompatTextView mRateTv;

    FrameLayout mRandomFl;

    private Unbinder unbinder;

    /**
     * The room id travels in the argument Bundle under "live_id", the same key initArguments reads
     * back, so it is still there when the framework recreates the fragment.
     */
    public static MyPkDialog newInstance(long liveId) {
        Bundle arguments = new Bundle();
        arguments.putLong("live_id", liveId);
        MyPkDialog fragment = new MyPkDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Setting the selected state lets the tile's drawables show it as the current choice when the
     * sheet opens.
     */
    private void selectRandom() {
        mRandomFl.setSelected(true);
    }

    private void loadPkData() {
        // Stats are requested for the room together with the uid of the user held by UserManager.
        long userId = UserManager.getInstance().getUser().getUid();
        // Observed with this dialog as lifecycle owner, so the callback touches the views only
        // while the dialog is alive.
        viewModel.getPkData(liveId, userId).observe(this, resp -> {
            if (resp.isSuccess()) {
                renderGrade(resp);
            } else {
                ToastUtil.showShortText(context, resp.getMessage());
            }
        });
    }

    private void showPkChooseDialog() {
        // The choose dialog is hosted by the parent fragment because this sheet is dismissed just
        // before; when there is no parent fragment, nothing is shown.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;
        PkChooseDialog pkChooseDialog = PkChooseDialog.newInstance(liveId);
        pkChooseDialog.show(parentFragment.getChildFragmentManager(), "pkChooseDialog");
    }

    private void showPkMatchDialog() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;
        PkMatchDialog pkMatchDialog = PkMatchDialog.newInstance(liveId);
        pkMatchDialog.show(parentFragment.getChildFragmentManager(), "pkMatchDialog");
    }

    private void showPkRecordDialog() {
        // Shown in this dialog's own child manager, so the record list stacks on top while this
        // sheet stays open.
        PkRecordDialog pkRecordDialog = PkRecordDialog.newInstance(liveId);
        pkRecordDialog.show(getChildFragmentManager(), "pkRecordDialog");
    }

    private void showPkRuleDialog() {
        PkRuleDialog pkRuleDialog = PkRuleDialog.newInstance();
        pkRuleDialog.show(getChildFragmentManager(), "pkRuleDialog");
    }

    /**
     * Receives taps on the invite, random, record and rule views; ids not listed fall through
     * without effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_invite:
            // The event is tracked before dismissing; the next dialog still appears because it is
            // added to the parent fragment's manager, not this one's.
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_INVITE);
            // 关闭本滚层
            dismissAllowingStateLoss();
            // 选择好友进行邀请
            showPkChooseDialog();
            break;
        case R.id.fl_random:
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_ROOM_PK_RANDOM);
            // 关闭本滚层
            dismissAllowingStateLoss();
            // 随机匹配
            showPkMatchDialog();
            break;
        case R.id.tv_record:
            showPkRecordDialog();
            break;
        case R.id.tv_pk_rule:
            showPkRuleDialog();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initArguments must run here, before onCreateDialog, because inflation and loadPkData
        // need context, liveId and viewModel.
        initArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.dialog_my_pk_layout, null);
        // Binding fills mTimesTv, mWinsTv, mRateTv and mRandomFl; selectRandom and loadPkData
        // below rely on them, so they come after this line.
        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.BottomSheetDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        selectRandom();

        loadPkData();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Rate is a whole percent made by integer division: 7 wins in 12 PKs gives 100*7/12 = 700/12 =
     * 58. A non-positive times count shows 0 for all three values, which also avoids dividing by
     * zero.
     */
    private void renderGrade(ApiResponse<PkData> resp) {
        PkGrade grade = resp.getData().getSelfGrade();
        long times = grade.getTimes();
        long wins = grade.getWins();
        int rate;
        if (times <= 0) {
            // 从未参与过
            times = 0L;
            wins = 0L;
            rate = 0;
        } else {
            rate = (int) (100 * wins / times);
        }

        mRateTv.setText(String.valueOf(rate));
        mTimesTv.setText(String.valueOf(times));
        mWinsTv.setText(String.valueOf(wins));
    }

    private void initArguments() {
        context = getContext();
        // Throws if the dialog was not created through newInstance, since getArguments would then
        // be null.
        liveId = getArguments().getLong("live_id");

        viewModel = ViewModelProviders.of(this).get(PkViewModel.class);
    }

}
