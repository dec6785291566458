/*
 * Asks for a live room's password before entry, using a NumView for input. Submitting sends the
 * room id and the entered text to LiveViewModel.enterLiveWithTicket. A successful reply, or a
 * cancel, becomes a LiveSecretState with TicketType.PASSPHASE, posted through the activity-scoped
 * LiveViewModel so that observers of that view model in the activity learn the outcome. Views are
 * bound in initViews and unbound in onDestroyView.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveSecretState;
import com.lorbevia.mangoshow.data.model.TicketType;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.widget.NumView;
import com.lorbevia.mangoshow.vm.LiveViewModel;

import java.util.List;

public class PwdRequireDialog extends BaseFragment {

    NumView mPwdVv;
    AppCompatTextView mOKTv;//确定按钮

    private long liveId;
    private LiveViewModel liveViewModel;

    /**
     * Guards against overlapping entry requests: it is cleared when a request starts and set again
     * when its response arrives.
     */
    private boolean canSubmit = true;

    public static PwdRequireDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        PwdRequireDialog fragment = new PwdRequireDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the first pull URL of the entered room, or null when the list is null or empty.
     */
    private String extractPullUrl(ApiResponse<LiveEntryData> response) {

        List<String> pullUrls = response.getData().getLiveFull().getLive().getPullUrls();
        if (pullUrls != null && !pullUrls.isEmpty()) {
            return pullUrls.get(0);
        }
        return null;
    }

    private void submitPassword() {
        // A second submit while a request is pending is dropped, for example a double tap on OK.
        if (!canSubmit) {
            return;
        }
        canSubmit = false;

        String pwd = mPwdVv.getContent();
        LiveData<ApiResponse<LiveEntryData>> liveData = liveViewModel.enterLiveWithTicket(liveId, pwd);
        liveData.observe(this, response -> {
            // Reset on any response, success or not, so a wrong password can be retried.
            PwdRequireDialog.this.canSubmit = true;
            if (response.isSuccess()) {
                String pullUrl = extractPullUrl(response);
                submitSecret(true, pullUrl);
            } else {
                // On failure no secret state is posted; only the server message is toasted.
                ToastUtil.showShortText(getContext(), response.getMessage());
            }
        });
    }

    private Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null){
            unbinder.unbind();
        }
    }

    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:  //确定
                submitPassword();
                break;
            case R.id.tv_cancel: //取消
                // Cancelling posts a failed state with no pull URL.
                submitSecret(false, null);
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("live_id");
        }
        // Scoped to the activity rather than this fragment, so the posted secret state is shared
        // with other users of this view model in that activity.
        liveViewModel = ViewModelProviders.of(getActivity()).get(LiveViewModel.class);
    }

    @Override
    protected void initViews(View view) {
        // The listener is set after binding because mPwdVv is null until then.
        unbinder = ButterKnife.bind(this, view);
        mPwdVv.setInputCompleteListener(new PwdInputCompleteListener(this));
    }

    /**
     * @param secret  密码是否验证通过
     * @param rtmpUrl 验证通过后的拉流地址
     */
    private void submitSecret(boolean secret, String rtmpUrl) {
        // Packs the outcome with the passphrase ticket type, so observers can tell which kind of
        // entry check produced it.
        LiveSecretState liveSecretState = new LiveSecretState(secret, rtmpUrl, TicketType.PASSPHASE);
        liveViewModel.postSecretState(liveSecretState);
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pwd_require;
    }
}
