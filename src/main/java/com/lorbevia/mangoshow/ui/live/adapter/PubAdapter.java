/*
 * Drives the live room's public message list: it keeps a list of PayloadWrapper messages, maps
 * each payload type to one of six row kinds, inflates a layout and holder for each kind and binds
 * the payload into it. Callers append with addPayload or addPayloads and push in-place updates
 * through refreshItem, whose object reaches the three-argument onBindViewHolder to change a follow
 * button or an entry line. Follow taps work only after setOwner supplies a RelationViewModel and
 * LifecycleOwner. Tip rows forward taps to the listeners from the setters, and username taps go to
 * one shared listener.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAction;
import com.lorbevia.mangoshow.data.im.payload.live.LiveChat;
import com.lorbevia.mangoshow.data.im.payload.live.LiveEntry;
import com.lorbevia.mangoshow.data.im.payload.live.LiveFollow;
import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;
import com.lorbevia.mangoshow.event.FollowEvent;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.widget.PubTextView;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Messages in display order. getPayloads returns this same list, so a caller that changes it
     * directly must send the matching RecyclerView notify call itself.
     */
    private List<PayloadWrapper> payloads;
    /**
     * Shared by every row that shows a username; it may stay null until set.
     */
    private PubTextView.UsernameClickListener usernameClickListener;

    /**
     * Set together by setOwner; while relationViewModel is null, a follow tap returns without
     * sending a request.
     */
    private RelationViewModel relationViewModel;
    private LifecycleOwner lifecycleOwner;
    /**
     * Targets of the three tip rows; each may stay null, and then its tap is ignored.
     */
    private View.OnClickListener sendTextTipListener;
    private View.OnClickListener sendGiftTipListener;
    private View.OnClickListener openVipTipListener;

    /**
     * pubMaxSize only sets the ArrayList's initial capacity; it does not cap how many messages can
     * be added.
     */
    public PubAdapter(Context context, int pubMaxSize) {
        this.context = context;
        this.payloads = new ArrayList<>(pubMaxSize);
    }

    public void setUsernameClickListener(PubTextView.UsernameClickListener usernameClickListener) {
        this.usernameClickListener = usernameClickListener;
    }

    public void setSendGiftTipListener(View.OnClickListener onSendGiftTipClickListener) {
        this.sendGiftTipListener = onSendGiftTipClickListener;
    }

    public void setSendTextTipListener(View.OnClickListener onSendTextTipClickListener) {
        this.sendTextTipListener = onSendTextTipClickListener;
    }

    public void setOpenVipTipListener(View.OnClickListener onOpenVipTipClickListener) {
        this.openVipTipListener = onOpenVipTipClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (payloads == null) {
            return LiveMessageType.TEXT.ordinal();
        }
        PayloadWrapper payloadWrapper = payloads.get(position);
        LiveMessageType type;
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_FOLLOW_TIPS:
                type = LiveMessageType.FOLLOW;
                break;
            case LIVE_USER_GIFT:
                type = LiveMessageType.GIFT;
                break;
            case LIVE_SEND_TEXT_TIPS:
                type = LiveMessageType.SEND_TEXT_TIPS;
                break;
            case LIVE_SEND_GIFT_TIPS:
                type = LiveMessageType.SEND_GIFT_TIPS;
                break;
            case LIVE_OPEN_VIP_TIPS:
                type = LiveMessageType.LIVE_OPEN_VIP_TIPS;
                break;
            // System text, user action, other and chat payloads, and any type not listed, all
            // share the TEXT row; bindText tells them apart.
            case LIVE_SYS_TEXT:
            case LIVE_USER_ACTION:
            case LIVE_USER_OTHER:
            case LIVE_USER_CHAT:
            default:
                type = LiveMessageType.TEXT;
                break;
        }
        return type.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == LiveMessageType.GIFT.ordinal()) {
            View view = inflater.inflate(R.layout.layout_pub_gift_item, parent, false);
            return new PubGiftViewHolder(view);
        }
        if (viewType == LiveMessageType.FOLLOW.ordinal()) {
            View view = inflater.inflate(R.layout.layout_pub_follow_item, parent, false);
            return new PubFollowViewHolder(view);
        }
        if (viewType == LiveMessageType.SEND_GIFT_TIPS.ordinal()) {
            View view = inflater.inflate(R.layout.layout_pub_send_gift_tip_item, parent, false);
            return new PubSendGiftTipHolder(view);
        }
        if (viewType == LiveMessageType.SEND_TEXT_TIPS.ordinal()) {
            View view = inflater.inflate(R.layout.layout_pub_send_text_tip_item, parent, false);
            return new PubSendTextTipHolder(view);
        }
        if (viewType == LiveMessageType.LIVE_OPEN_VIP_TIPS.ordinal()) {
            View view = inflater.inflate(R.layout.layout_pub_open_vip_tips_item, parent, false);
            return new PubOpenVipTipsHolder(view);
        }
        View view = inflater.inflate(R.layout.layout_pub_text_item, parent, false);
        return new PubTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class chooses the bind path, and the payload is cast to the class paired with
        // its type, e.g. a LIVE_USER_GIFT row gets a PubGiftViewHolder and must carry a LiveGift.
        PayloadWrapper payloadWrapper = payloads.get(position);
        if (holder instanceof PubFollowViewHolder) {
            bindFollow((PubFollowViewHolder) holder, (LiveFollow) payloadWrapper.getPayload());
        } else if (holder instanceof PubGiftViewHolder) {
            bindGift((PubGiftViewHolder) holder, (LiveGift) payloadWrapper.getPayload());
        } else if (holder instanceof PubSendGiftTipHolder) {
            bindSendGiftTip((PubSendGiftTipHolder) holder);
        } else if (holder instanceof PubSendTextTipHolder) {
            bindSendTextTip((PubSendTextTipHolder) holder);
        } else if (holder instanceof PubOpenVipTipsHolder) {
            bindOpenVipTip((PubOpenVipTipsHolder) holder);
        } else {
            bindText((PubTextViewHolder) holder, payloadWrapper);
        }
    }

    /**
     * 局部刷新：更新关注状态或进入房间消息的显示
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloadWrappers) {
        // RecyclerView gathers every object passed to notifyItemChanged since the last bind into
        // this list; an empty list, such as after a null object, asks for a full rebind.
        if (payloadWrappers.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        PayloadWrapper payloadWrapper = payloads.get(position);
        // For follow rows the latest payload is the new followed flag. It is written into the model
        // so a later full bind shows the same state.
        if (holder instanceof PubFollowViewHolder) {
            LiveFollow liveFollow = (LiveFollow) payloadWrapper.getPayload();
            // Only the last object counts, so updates of true and then false leave the button
            // unfollowed; refreshItem must pass a Boolean for follow rows or this cast fails.
            boolean isFollow = (boolean) payloadWrappers.get(payloadWrappers.size() - 1);
            liveFollow.setFollowed(isFollow);
            setFollowState(((PubFollowViewHolder) holder).followTv, isFollow);
        } else if (holder instanceof PubTextViewHolder && payloadWrapper.getPayloadType() == PayloadType.LIVE_USER_ACTION) {
            LiveEntry liveFollow = (LiveEntry) payloadWrapper.getPayload();
            LiveEntry entry = (LiveEntry) payloadWrappers.get(payloadWrappers.size() - 1);
            liveFollow.setUser(entry.getUser());
            liveFollow.setHtml(entry.getHtml());
            ((PubTextViewHolder) holder).textTv.setUsernameHtml(liveFollow.getUser().getUid(), liveFollow.getHtml());
        }
    }

    /**
     * 设置拥有者，用于关注请求
     */
    public void setOwner(LifecycleOwner lifecycleOwner, RelationViewModel relationViewModel) {
        // Must be called before follow taps do anything; the result of each follow request is
        // observed against this lifecycleOwner.
        this.lifecycleOwner = lifecycleOwner;
        this.relationViewModel = relationViewModel;
    }

    @Override
    public int getItemCount() {
        return payloads.size();
    }

    private void bindFollow(@NonNull PubFollowViewHolder holder, LiveFollow liveFollow) {
        setFollowState(holder.followTv, liveFollow.followed());
        // The listener is replaced on every bind, so a recycled row follows the uid of its current
        // LiveFollow.
        holder.followTv.setOnClickListener(v -> {
            if (relationViewModel == null) {
                return;
            }
            // Each tap starts a new followUser request. On success only a FollowEvent is posted on
            // EventBus; this handler leaves the button alone, and the button changes only when a
            // bind or refreshItem passes a new flag.
            relationViewModel.followUser(true, liveFollow.getUid()).observe(lifecycleOwner, response -> {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new FollowEvent(true));
                } else {
                    // On failure the response message is shown as a short toast, and the button
                    // stays enabled.
                    ToastUtil.showShortText(context, response.getMessage());
                }
            });
        });
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setPlaceholderId(R.drawable.shape_roomlist_anchorpic);
        builder.setErrorId(R.drawable.not_load);
        builder.setCircleCrop(true);
        builder.build().display(liveFollow.getAvatar(), holder.avatarIv);
    }

    private void setFollowState(AppCompatTextView textView, boolean isFollowed) {
        // A followed state disables the button so it takes no more taps and shows the followed
        // text and icon; a not-followed state enables it again. Both branches set all three
        // properties, so a recycled row never mixes states.
        if (isFollowed) {
            textView.setEnabled(false);
            textView.setText(context.getString(R.string.followed));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_followed, 0, 0, 0);
        } else {
            textView.setEnabled(true);
            textView.setText(context.getString(R.string.follow));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_follow, 0, 0, 0);
        }
    }

    private void bindGift(@NonNull PubGiftViewHolder holder, LiveGift liveGift) {
        // Passes the sender uid with the html, sets the shared username listener, then picks the
        // background from the gift style.
        holder.textTv.setUsernameHtml(liveGift.getUser().getUid(), liveGift.getHtml());
        holder.textTv.setOnUsernameClickListener(usernameClickListener);
        setBackgroundByStyle(holder.bgLl, liveGift.getStyle());
    }

    private void bindSendGiftTip(PubSendGiftTipHolder holder) {
        // The lambda reads the listener field at tap time, so a listener set after this row was
        // bound still gets the click.
        holder.tipsTv.setOnClickListener((view) -> {
            if (sendGiftTipListener != null) {
                sendGiftTipListener.onClick(view);
            }
        });
    }

    private void bindSendTextTip(PubSendTextTipHolder holder) {
        holder.tipsTv.setOnClickListener((view) -> {
            if (sendTextTipListener != null) {
                sendTextTipListener.onClick(view);
            }
        });
    }

    private void bindOpenVipTip(PubOpenVipTipsHolder holder) {
        holder.tipsTv.setOnClickListener((view) -> {
            if (openVipTipListener != null) {
                openVipTipListener.onClick(view);
            }
        });
    }

    /**
     * Chat rows take their background from style, while other, system and entry rows always use
     * the action background. System text is set as plain text and its username listener is
     * removed, so a recycled row that last showed a chat no longer reacts to name taps. A type
     * outside these four leaves the row's previous content in place.
     */
    private void bindText(@NonNull PubTextViewHolder holder, PayloadWrapper payloadWrapper) {
        switch (payloadWrapper.getPayloadType()) {
            case LIVE_USER_CHAT:
                LiveChat liveChat = (LiveChat) payloadWrapper.getPayload();
                holder.textTv.setUsernameHtml(liveChat.getUser().getUid(), liveChat.getHtml());
                holder.textTv.setOnUsernameClickListener(usernameClickListener);
                setBackgroundByStyle(holder.bgLl, liveChat.getStyle());
                break;
            case LIVE_USER_OTHER:
                LiveAction liveAction = (LiveAction) payloadWrapper.getPayload();
                holder.textTv.setUsernameHtml(liveAction.getUser().getUid(), liveAction.getHtml());
                holder.textTv.setOnUsernameClickListener(usernameClickListener);
                holder.bgLl.setBackgroundResource(R.drawable.shape_pub_action_bg);
                break;
            case LIVE_SYS_TEXT:
                LiveText liveText = (LiveText) payloadWrapper.getPayload();
                holder.textTv.setText(liveText.getText());
                holder.textTv.setOnUsernameClickListener(null);
                holder.bgLl.setBackgroundResource(R.drawable.shape_pub_action_bg);
                break;
            case LIVE_USER_ACTION:
                LiveEntry liveEntry = (LiveEntry) payloadWrapper.getPayload();
                holder.textTv.setUsernameHtml(liveEntry.getUser().getUid(), liveEntry.getHtml());
                holder.textTv.setOnUsernameClickListener(usernameClickListener);
                holder.bgLl.setBackgroundResource(R.drawable.shape_pub_action_bg);
                break;
            default:
                break;
        }
    }

    private void setBackgroundByStyle(View bgLl, int style) {
        // Style 1 picks the senior background and 2 the super one; 0, negatives and any other
        // value, e.g. 3, get the action background.
        if (style == 1) {

            bgLl.setBackgroundResource(R.drawable.shape_pub_senior_bg);
        } else if (style == 2) {
            bgLl.setBackgroundResource(R.drawable.shape_pub_super_bg);
        } else {
            bgLl.setBackgroundResource(R.drawable.shape_pub_action_bg);
        }
    }

    public List<PayloadWrapper> getPayloads() {
        return payloads;
    }

    public void addPayload(PayloadWrapper payload) {
        // Appends at the end and announces one insertion at the new last index, e.g. 10 messages
        // become 11 and position 10 is inserted.
        payloads.add(payload);
        notifyItemInserted(payloads.size() - 1);
    }

    /**
     * The parameter shadows the field: this.payloads is the adapter's list and payloads is the
     * batch. index must lie between 0 and the current size, or addAll throws
     * IndexOutOfBoundsException.
     */
    public void addPayloads(int index, List<PayloadWrapper> payloads, boolean append) {
        int count = payloads.size();
        this.payloads.addAll(index, payloads);
        // With append, count rows starting at index are announced, e.g. index 0 and 20 items
        // insert positions 0 to 19; otherwise the whole list is redrawn.
        if (append) {
            notifyItemRangeInserted(index, count);
        } else {
            notifyDataSetChanged();
        }
    }

    public void refreshItem(int position, Object object) {
        // object becomes the partial-bind payload: a Boolean follow flag for follow rows or a
        // LiveEntry for entry rows.
        notifyItemChanged(position, object);
    }
}
