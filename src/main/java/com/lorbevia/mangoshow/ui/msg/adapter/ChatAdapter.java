/*
 * Turns a list of ChatInfo messages into chat rows of eight kinds: official notices, official
 * broadcasts, and text, gift and image messages from the current user or from others.
 * getItemViewType gives each message its view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class to a bind method. The bind methods
 * share helpers for text, gifts, images, avatars, upload state and time, and whether a row shows
 * its time depends on the message just before it in chatInfos. Click handlers are attached only
 * while a listener is set, and they report the tapped view with its message or with null.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ChatInfo;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.CornerType;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives taps on chat rows. onItemClick gets null instead of a message when a row's
     * background is tapped, and onUploadRetry fires from the error icon on the current user's own
     * text and image messages.
     */
    public interface ChatItemListener {
        void onItemClick(View view, ChatInfo info);
        void onUploadRetry(View view, ChatInfo info);
    }

    /**
     * Null until setListener is called; while it is null, binding attaches no click handlers, and
     * rows bound before setListener keep none until they are bound again.
     */
    private ChatItemListener listener;
    private Context context;
    /**
     * Messages in row order, indexed by adapter position; bindTime reads the entry just before
     * each bound row.
     */
    private List<ChatInfo> chatInfos;

    public ChatAdapter(Context context) {
        this.context = context;
        this.chatInfos = new ArrayList<>();
    }

    /**
     * Displays url with the loader's default settings; gift pictures go through here.
     */
    private void loadImage(String url, ImageView imageView) {
        new MangoImageLoader.ImageLoaderBuilder(context)
                .build().display(url, imageView);
    }

    /**
     * Chooses the layout from which fields are empty: text and image give the mixed block, text
     * alone gives the text view, and image alone gives the picture. If both are empty, none of the
     * three branches runs, so the views keep whatever visibility a recycled holder last had.
     */
    private void bindOfficialMessage(@NonNull final ChatOfficialViewHolder holder, final ChatInfo info, final int pos) {
        final String text = info.getText();
        final String url = info.getMangoUrl();
        final String img = info.getImgUrl();

        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(img)) {
            bindOfficialMixed(holder, info, text, url, img);
        } else if (!TextUtils.isEmpty(text)) {
            bindOfficialText(holder, info, text, url);
        } else if (!TextUtils.isEmpty(img)) {
            bindOfficialImage(holder, info, img);
        }
        bindTime(holder.timeTv, info, pos);
        if (listener != null) {
            // A tap on the row background reports null as the message.
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    private void bindOfficialMixed(@NonNull ChatOfficialViewHolder holder, final ChatInfo info,
                                   String text, String url, String img) {
        // Hides both single-content views, because the holder may last have shown a text-only or
        // image-only message.
        holder.imgIv.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.GONE);
        holder.mixLl.setVisibility(View.VISIBLE);
        holder.mixTextTv.setText(text);
        // The image is loaded as a bitmap, uses the chat placeholder both while loading and on
        // failure, is rounded with radius 15 on the top-right corner only, and is scaled to fit
        // centre.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.asBitmap();
        builder.setPlaceholderId(R.drawable.ic_chat_image_placeholder);
        builder.setErrorId(R.drawable.ic_chat_image_placeholder);
        builder.setCorners(15, CornerType.TOP_RIGHT);
        builder.setFitCenter(true);
        builder.build().display(img, holder.mixImgIv);

        // The block is clickable only when the message carries a link and a listener is set.
        if (!TextUtils.isEmpty(url) && listener != null) {
            holder.mixLl.setOnClickListener(v -> listener.onItemClick(holder.mixLl, info));
        } else {
            // A recycled holder must not keep an earlier message's link.
            holder.mixLl.setOnClickListener(null);
        }
    }

    private void bindOfficialText(@NonNull ChatOfficialViewHolder holder, final ChatInfo info,
                                  String text, String url) {
        holder.mixLl.setVisibility(View.GONE);
        holder.imgIv.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.VISIBLE);
        // Without a link the message is set as plain text. With a link, the coloured label is
        // added and the whole string is parsed as HTML, so any markup in the message text is also
        // interpreted.
        if (TextUtils.isEmpty(url)) {
            holder.textTv.setText(text);
            // A recycled holder must not keep an earlier message's link.
            holder.textTv.setOnClickListener(null);
        } else {
            // Append a highlighted link label after the message text
            text += "<font color='#FFBC1C'>" + context.getString(R.string.chat_link_label) +"</font>";
            holder.textTv.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
            if (listener != null) {
                holder.textTv.setOnClickListener(v -> listener.onItemClick(holder.textTv, info));
            }
        }
    }

    /**
     * Unlike the text and mixed forms, the picture is clickable whenever a listener is set,
     * whether or not the message has a link.
     */
    private void bindOfficialImage(@NonNull ChatOfficialViewHolder holder,
                                   final ChatInfo info, String img) {
        holder.mixLl.setVisibility(View.GONE);
        holder.textTv.setVisibility(View.GONE);
        holder.imgIv.setVisibility(View.VISIBLE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setCornerRadius(8);
        builder.build().display(img, holder.imgIv);
        if (listener != null) {
            holder.imgIv.setOnClickListener(v -> listener.onItemClick(holder.imgIv, info));
        }
    }

    /**
     * Shows the go label only for broadcasts that carry a link.
     */
    private void bindOfficialBroadcast(@NonNull final ChatOfficialBrocastViewHolder holder,
                                       final ChatInfo info, final int pos) {
        if (TextUtils.isEmpty(info.getMangoUrl())) {
            holder.goTv.setVisibility(View.GONE);
            // A recycled holder must not keep an earlier broadcast's link.
            holder.goLl.setOnClickListener(null);
        } else {
            holder.goTv.setVisibility(View.VISIBLE);
            if (listener != null) {
                holder.goLl.setOnClickListener(v -> listener.onItemClick(holder.goLl, info));
            }
        }
        // The row text is the anchor name and the message text joined by one space; String.format
        // writes a null value as the word null.
        holder.textTv.setText(String.format("%s %s", info.getAnchorName(), info.getText()));
        bindTime(holder.timeTv, info, pos);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    /**
     * Own text rows pass their progress bar and error icon so that updateUploadState can show the
     * message's upload state.
     */
    private void bindTextSelf(@NonNull final ChatTextSelfViewHolder holder,
                              final ChatInfo info, final int pos) {
        bindTextContent(holder.textTv, holder.timeTv, holder.avatarIv,
                holder.uploadingPbr, holder.uploadErrorIv, info, pos);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    private void bindTextOthers(@NonNull final ChatTextOthersViewHolder holder,
                                final ChatInfo info, final int pos) {
        // Rows from others have no upload views, so nulls are passed and updateUploadState returns
        // early for them.
        bindTextContent(holder.textTv, holder.timeTv, holder.avatarIv, null, null, info, pos);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    /**
     * Shared by both text rows: sets the text, loads the avatar and sets the time. For the current
     * user's messages, the avatar comes from the user held by UserManager rather than from the
     * message, and the upload views are updated. For others, the message's own avatar URL is used.
     */
    private void bindTextContent(final AppCompatTextView textTv, final AppCompatTextView timeTv,
                                 final AppCompatImageView avatarIv, final ProgressBar uploadingPbr,
                                 final AppCompatImageView uploadErrorIv, final ChatInfo info,
                                 final int pos) {
        if (listener != null) {
            textTv.setOnClickListener(v -> listener.onItemClick(textTv, info));
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, info));
            // Only own-message rows supply an error icon; tapping it asks the listener to retry
            // the upload.
            if (uploadErrorIv != null) {
                uploadErrorIv.setOnClickListener(v -> listener.onUploadRetry(uploadErrorIv, info));
            }
        }

        textTv.setText(info.getText());
        if (info.isMe()) {
            loadAvatar(UserManager.getInstance().getUser().getAvatar(), avatarIv);
            updateUploadState(uploadingPbr, uploadErrorIv, info);
        } else {
            loadAvatar(info.getAvatar(), avatarIv);
        }
        bindTime(timeTv, info, pos);

    }

    private void bindGiftSelf(@NonNull final ChatGiftSelfViewHolder holder,
                              final ChatInfo info, final int pos) {
        bindGiftContent(holder.giftIv, holder.timeTv, holder.avatarIv, info, pos);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    private void bindGiftOthers(@NonNull final ChatGiftOthersViewHolder holder,
                                final ChatInfo info, final int pos) {
        bindGiftContent(holder.giftIv, holder.timeTv, holder.avatarIv, info, pos);
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
    }

    /**
     * Gift rows keep the gift picture's URL in the message text, and it is loaded with default
     * settings. The avatar follows the same own-or-other rule as text rows, but there is no upload
     * state and the gift picture gets no click handler.
     */
    private void bindGiftContent(final AppCompatImageView giftIv, final AppCompatTextView timeTv,
                                 final AppCompatImageView avatarIv, final ChatInfo info,
                                 final int pos) {
        if (listener != null) {
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, info));
        }
        loadImage(info.getText(), giftIv);
        if (info.isMe()) {
            loadAvatar(UserManager.getInstance().getUser().getAvatar(), avatarIv);
        } else {
            loadAvatar(info.getAvatar(), avatarIv);
        }
        bindTime(timeTv, info, pos);
    }

    /**
     * This sets the error icon to call onItemClick, but bindImgContent runs afterwards and, while
     * a listener is set, replaces it with a handler that calls onUploadRetry. Swapping the order
     * of these two steps would change which callback fires.
     */
    private void bindImgSelf(@NonNull final ChatImgSelfViewHolder holder,
                             final ChatInfo info, final int pos) {
        if (listener != null) {
            holder.uploadErrorIv.setOnClickListener(v ->
                    listener.onItemClick(holder.uploadErrorIv, info));
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
        bindImgContent(holder.imgIv, holder.timeTv, holder.avatarIv, holder.uploadingPbr,
                holder.uploadErrorIv, info, pos);
    }

    private void bindImgOthers(@NonNull final ChatImgOthersViewHolder holder,
                               final ChatInfo info, final int pos) {
        if (listener != null) {
            holder.rootRl.setOnClickListener(v -> listener.onItemClick(holder.rootRl, null));
        }
        bindImgContent(holder.imgIv, holder.timeTv, holder.avatarIv,
                null, null, info, pos);
    }

    /**
     * Shared by both image rows. The message text is used as the image URL and drawn with corner
     * radius 8, and the avatar and upload state follow the same rules as text rows.
     */
    private void bindImgContent(final AppCompatImageView imgIv, final AppCompatTextView timeTv,
                                final AppCompatImageView avatarIv, final ProgressBar uploadingPbr,
                                final AppCompatImageView uploadErrorIv, final ChatInfo info,
                                final int pos) {
        if (listener != null) {
            imgIv.setOnClickListener(v -> listener.onItemClick(imgIv, info));
            avatarIv.setOnClickListener(v -> listener.onItemClick(avatarIv, info));
            if (uploadErrorIv != null) {
                uploadErrorIv.setOnClickListener(v -> listener.onUploadRetry(uploadErrorIv, info));
            }
        }
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setCornerRadius(8);
        builder.build().display(info.getText(), imgIv);
        if (info.isMe()) {
            loadAvatar(UserManager.getInstance().getUser().getAvatar(), avatarIv);
            updateUploadState(uploadingPbr, uploadErrorIv, info);
        } else {
            loadAvatar(info.getAvatar(), avatarIv);
        }
        bindTime(timeTv, info, pos);
    }

    /**
     * Returns without change when either view or the message is null, which is always the case for
     * rows from others. The state is compared with ChatMsg.State ordinals: uploading shows only
     * the spinner, succeeded hides both views, and failed shows only the error icon. Any other
     * value leaves both views as they were.
     */
    private void updateUploadState(ProgressBar uploadingPbr, AppCompatImageView uploadErrorIv, ChatInfo info) {
        if (uploadErrorIv == null || uploadingPbr == null || info == null) {
            return;
        }

        int state = info.getState();
        if (state == ChatMsg.State.UPLOADING.ordinal()) {
            uploadingPbr.setVisibility(View.VISIBLE);
            uploadErrorIv.setVisibility(View.GONE);
        } else if (state == ChatMsg.State.SUCCEED.ordinal()) {
            uploadingPbr.setVisibility(View.GONE);
            uploadErrorIv.setVisibility(View.GONE);
        } else if (state == ChatMsg.State.FAILED.ordinal()) {
            uploadingPbr.setVisibility(View.GONE);
            uploadErrorIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the messages after the existing ones and reports only the new range. For example, with
     * 5 messages held and 3 added, positions 5 to 7 are reported as inserted.
     */
    public void appendMessages(List<ChatInfo> info) {
        int start = chatInfos.size();
        chatInfos.addAll(info);
        notifyItemRangeInserted(start, info.size());
    }

    /**
     * The former first row moves to position 1 without being rebound, so it keeps the time label
     * it was given as the first row.
     */
    public void prependMessage(ChatInfo info) {
        chatInfos.add(0, info);
        notifyItemRangeInserted(0, 1);
    }

    /**
     * Both branches set visibility because a recycled holder may still show the previous row's
     * label.
     */
    private void bindTime(AppCompatTextView timeTv, ChatInfo info, int position) {
        if (shouldShowTime(info, position)) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(formatTime(info.getTime()));
        }  else {
            timeTv.setVisibility(View.GONE);
        }
    }

    // Show the time only when the previous message is more than two minutes apart
    private boolean shouldShowTime(ChatInfo info, int position) {
        // The first row always shows its time. Otherwise the time shows only when the row above
        // has a timestamp more than 120000 ms larger than this one. With 1,000,000 above and
        // 800,000 here, the difference is 200,000, so the time is shown. With 800,000 above and
        // 900,000 here, the difference is -100,000, so it is hidden.
        if (position <= 0) {
            return true;
        } else {
            int pre = position - 1;
            return chatInfos.get(pre).getTime() - info.getTime() > 2 * 60 * 1000;
        }
    }

    private String formatTime(long l) {
        return TimeUtils.format(l, "MM-dd HH:mm");
    }

    @Override
    public int getItemCount() {
        return chatInfos.size();
    }

    /**
     * The type is the ordinal of the message's chat view type. onCreateViewHolder compares it with
     * ChatMessageType ordinals, so the values returned here must match them.
     */
    @Override
    public int getItemViewType(int position) {
        return chatInfos.get(position).getChatViewType().ordinal();
    }

    /**
     * Dispatches on the holder class made by onCreateViewHolder; a holder of any other class is
     * left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatInfo info = chatInfos.get(position);
        if (holder instanceof ChatOfficialViewHolder) {
            bindOfficialMessage((ChatOfficialViewHolder) holder, info, position);
        } else if (holder instanceof ChatOfficialBrocastViewHolder) {
            bindOfficialBroadcast((ChatOfficialBrocastViewHolder) holder, info, position);
        } else if (holder instanceof ChatTextSelfViewHolder) {
            bindTextSelf((ChatTextSelfViewHolder) holder, info, position);
        } else if (holder instanceof ChatTextOthersViewHolder) {
            bindTextOthers((ChatTextOthersViewHolder) holder, info, position);
        } else if (holder instanceof ChatGiftSelfViewHolder) {
            bindGiftSelf((ChatGiftSelfViewHolder) holder, info, position);
        } else if (holder instanceof ChatGiftOthersViewHolder) {
            bindGiftOthers((ChatGiftOthersViewHolder) holder, info, position);
        } else if (holder instanceof ChatImgSelfViewHolder) {
            bindImgSelf((ChatImgSelfViewHolder) holder, info, position);
        } else if (holder instanceof ChatImgOthersViewHolder) {
            bindImgOthers((ChatImgOthersViewHolder) holder, info, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the eight ChatMessageType ordinals maps to its own layout and holder class; any
        // other view type returns null.
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;

        if (viewType == ChatMessageType.OFFICIAL.ordinal()) {
            View officialView = inflater.inflate(R.layout.item_chat_official, parent, false);
            holder = new ChatOfficialViewHolder(officialView);
        } else if (viewType == ChatMessageType.OFFICIAL_BROADCAST.ordinal()) {
            View broadcastView = inflater.inflate(R.layout.item_chat_official_broadcast, parent, false);
            holder = new ChatOfficialBrocastViewHolder(broadcastView);
        } else if (viewType == ChatMessageType.TEXT_SELF.ordinal()) {
            View textSelfView = inflater.inflate(R.layout.item_chat_text_self, parent, false);
            holder = new ChatTextSelfViewHolder(textSelfView);
        } else if (viewType == ChatMessageType.TEXT_OTHERS.ordinal()) {
            View textOthersView = inflater.inflate(R.layout.item_chat_text_others, parent, false);
            holder = new ChatTextOthersViewHolder(textOthersView);
        } else if(viewType == ChatMessageType.GIFT_SELF.ordinal()) {
            View giftSelfView = inflater.inflate(R.layout.item_chat_gift_self, parent, false);
            holder = new ChatGiftSelfViewHolder(giftSelfView);
        } else if(viewType == ChatMessageType.GIFT_OTHERS.ordinal()) {
            View giftOthersView = inflater.inflate(R.layout.item_chat_gift_others, parent, false);
            holder = new ChatGiftOthersViewHolder(giftOthersView);
        } else if(viewType == ChatMessageType.IMG_SELF.ordinal()) {
            View imgSelfView = inflater.inflate(R.layout.item_chat_img_self, parent, false);
            holder = new ChatImgSelfViewHolder(imgSelfView);
        } else if(viewType == ChatMessageType.IMG_OTHERS.ordinal()) {
            View imgOthersView = inflater.inflate(R.layout.item_chat_img_others, parent, false);
            holder = new ChatImgOthersViewHolder(imgOthersView);
        } else {
            return null;
        }
        return holder;
    }

    /**
     * Avatars are circle-cropped, with one drawable shown while loading and another on failure.
     */
    private void loadAvatar(String url, ImageView imageView) {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setPlaceholderId(Integer.valueOf(R.drawable.ic_avatar_placeholder));
        builder.setErrorId(Integer.valueOf(R.drawable.ic_avatar_error_default));
        builder.setCircleCrop(true);
        builder.build().display(url, imageView);
    }

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setListener(ChatItemListener listener) {
        this.listener = listener;
    }
}
