/*
 * Overlay page of a live room that holds a gift icon and turns the gift picked in the gift dialog
 * into a gift-send event. Tapping the icon opens GiftDialog for the current anchor. While the
 * dialog is open, GiftClickEvent updates selectedGift, and cancelling the dialog posts a
 * GiftSendEvent carrying that gift. The live id passed to the dialog comes from the anchor, or
 * otherwise from entry data pushed by the activity-scoped LiveViewModel.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.GiftClickEvent;
import com.lorbevia.mangoshow.event.ComboFinishedEvent;
import com.lorbevia.mangoshow.event.GiftSendEvent;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.data.model.Live;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.rank.dialog.GiftDialog;
import com.lorbevia.mangoshow.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveClearFragment extends BaseFragment {
    
    private Unbinder unbinder;
    /**
     * Read from the "anchor" argument in initData and replaced by setAnchor when the container
     * switches rooms.
     */
    private Anchor anchor;
    private LiveEntryData entryData;
    /**
     * Last gift reported by GiftClickEvent. It is null until one arrives and again after
     * setAnchor, and in that case cancelling the dialog posts nothing.
     */
    private Gift selectedGift;
    AppCompatImageView mGiftIv;
    // 只取第一次收到的入场数据
    private boolean entryReceived;
    
    public static LiveClearFragment newInstance(Anchor anchor) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        LiveClearFragment fragment = new LiveClearFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    // 当前直播的 liveId，取不到时返回 0
    private long isDialogAttached() {
        Live live = null;
        if (anchor == null) {
            if (entryData != null) {
                live = entryData.getLiveFull().getLive();
            }
        } else {
            live = anchor.getLive();
        }
        
        return live != null ? live.getLiveId() : 0;
    }
    
    void onGiftClick(View view) {
        // Without an anchor there is no uid for the dialog, so the tap is ignored.
        if (anchor != null) {
            showGiftDialog();
        }
    }
    
    private void showGiftDialog() {
        GiftDialog giftDialog = GiftDialog.newInstance(isDialogAttached(),
                anchor.getUserBase().getUid(),
                "live",
                true);
        // Sending on cancel hands the last chosen gift to whoever handles GiftSendEvent, such as
        // the container's combo view.
        giftDialog.setOnCancelListener(dListener -> {
            sendSelectedGift();
        });
        giftDialog.show(getChildFragmentManager(), "giftDialog");
    }
    
    private void sendSelectedGift() {
        if (selectedGift != null) {
            EventBus.getDefault().post(new GiftSendEvent(selectedGift));
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_clear;
    }
    
    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
        // Reset so that the first ticket entry data for the new anchor is accepted again, and a
        // gift picked in the previous room is not sent.
        entryReceived = false;
        selectedGift = null;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onClickGiftEvent(GiftClickEvent event) {
        this.selectedGift = event.getGift();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onComboFinishedEvent(ComboFinishedEvent event) {
        // 连击结束后清空当前礼物的loopId
        if (selectedGift != null) {
            selectedGift.setLoopId(null);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    
    @Override
    protected void initViews(View root) {
        unbinder = ButterKnife.bind(this, root);
    }
    
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            anchor = (Anchor) args.getParcelable("anchor");
        }

        // Scoped to the host activity, so this LiveViewModel instance is shared with other
        // fragments of that activity.
        LiveViewModel liveViewModel = ViewModelProviders.of(getActivity()).get(LiveViewModel.class);
        // Every live-on update overwrites entryData, unlike the ticket entry data below.
        liveViewModel.getLiveOnLiveData().observe(this, liveRoomFull -> entryData = liveRoomFull.getEntryData());
        liveViewModel.getTicketEntryLiveData().observe(this, liveEntryData -> {
            if (entryReceived) {
                return;
            }
            entryReceived = true;
            entryData = liveEntryData;
        });
    }
    
    @Override
    protected void initLogic() {
    
    }
    
    public void setGiftIconVisible(boolean visible) {
        // mGiftIv is null before binding and after unbind, so calls outside that window do
        // nothing.
        if (mGiftIv != null) {
            mGiftIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
