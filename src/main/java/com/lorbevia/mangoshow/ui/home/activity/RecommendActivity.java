/*
 * Shows recommended hosts in a three-column grid, all preselected, and lets the user follow the
 * selected ones or skip. Either way it ends by opening the main screen with the Checkin from its
 * intent and finishing. Both buttons stay disabled until the recommendation request returns. Back
 * presses are ignored, so follow and skip are the only ways out.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Checkin;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.home.adapter.HostRecommendAdapter;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.AnchorViewModel;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.List;

public class RecommendActivity extends BaseActivity {

    public static Intent newIntent(Context context, Checkin checkin) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("checkin", checkin);
        // NEW_TASK with CLEAR_TASK clears any existing task, so this screen becomes its only
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Package-private so RecommendActivity_ViewBinding can assign them during ButterKnife.bind.
     * They are null before initView and after unbind.
     */
    AppCompatTextView tvRecSkip;
    RecyclerView rvRecHost;
    AppCompatTextView tvRecFollow;

    private Unbinder unbinder;

    private Checkin checkin;
    private AnchorViewModel anchorViewModel;
    private RelationViewModel relationViewModel;
    private HostRecommendAdapter hostAdapter;

    @Override
    protected void initView() {
        // Must run before any use of the view fields. BaseActivity calls initView after
        // setContentView, so the views already exist.
        unbinder = ButterKnife.bind(this);
        tvRecSkip.setEnabled(false);
        tvRecFollow.setEnabled(false);
        rvRecHost.setLayoutManager(new GridLayoutManager(this, 3));
        hostAdapter = new HostRecommendAdapter();
        // The adapter keeps the selection state that followSelectedHosts reads later.
        hostAdapter.bindToRecyclerView(rvRecHost);
    }

    @Override
    protected void loadData() {
        loadRecommendHosts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the view fields and click listeners, and a second call throws.
        unbinder.unbind();
    }

    /**
     * The two buttons both go through this method. Any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rec_follow:
                followSelectedHosts();
                break;
            case R.id.tv_rec_skip:
                enterMain();
                break;
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void followSelectedHosts() {
        List<Long> selectedUserNumIds = hostAdapter.getSelectedUserIds();
        // With nothing selected, following is the same as skipping.
        if (selectedUserNumIds.isEmpty()) {
            enterMain();
        } else {
            showDefaultLoading();
            // On failure the dialog shows the message and closes after two seconds, and the user
            // stays here and can tap follow again.
            relationViewModel.followRecommendedHosts(selectedUserNumIds, true).observe(this, result -> {
                if (result.isSuccess()) {
                    dismissLoading();
                    ToastUtil.showShortText(this, result.getMessage());
                    enterMain();
                } else {
                    showLoading(result.getMessage(), false);
                }
            });
        }
    }

    private void loadRecommendHosts() {
        anchorViewModel.loadRecommendedAnchors(0, 9).observe(this, result -> {
            if (result.isSuccess()) {
                // Every returned host starts selected, so tapping follow without changes follows
                // them all.
                for (int i = 0; i < result.getData().size(); i++) {
                    result.getData().get(i).setSelect(true);
                }
                hostAdapter.setNewData(result.getData());
                tvRecSkip.setEnabled(true);
                tvRecFollow.setEnabled(true);
            } else {
                // On failure only skip is enabled, so the user can still leave while follow stays
                // disabled.
                tvRecSkip.setEnabled(true);
                ToastUtil.showShortText(this, result.getMessage());
            }
        });
    }

    private void enterMain() {
        // Uses the Checkin read in initData, which is null if the intent had no such extra.
        Intent intent = MainActivity.createCheckinIntent(this, checkin);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        checkin = getIntent().getParcelableExtra("checkin");
        // ViewModelProviders scopes both view models to this activity, so they survive
        // configuration changes.
        anchorViewModel = ViewModelProviders.of(this).get(AnchorViewModel.class);
        relationViewModel = ViewModelProviders.of(this).get(RelationViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }
}
