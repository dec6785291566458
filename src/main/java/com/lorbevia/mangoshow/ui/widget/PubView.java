/*
 * Live-room message feed that batches incoming payloads onto a RecyclerView. addMessage may be
 * called from any thread: a single worker resolves translated text, builds each payload's HTML and
 * routes it to a pending list, to a highlight queue, or to the entry animation for entries with a
 * positive highlight. A Handler on the constructing thread's looper drains the pending list every
 * 500 ms, up to five items per tick, and takes one highlight entry each second, keeping a trailing
 * entry row last. History is trimmed to 200 rows, and release() stops both the worker and the
 * polling loops.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.im.payload.PayloadWrapper;
import com.lorbevia.mangoshow.data.im.payload.live.LiveAction;
import com.lorbevia.mangoshow.data.im.payload.live.LiveChat;
import com.lorbevia.mangoshow.data.im.payload.live.LiveEntry;
import com.lorbevia.mangoshow.data.im.payload.live.LiveGift;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.ui.live.adapter.PubAdapter;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.vm.RelationViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PubView extends FrameLayout {

    /**
     * Read on every flush: true scrolls to the newest row and hides the jump button, while false
     * keeps the position and shows the button. It is package-visible, so classes in this package
     * can change it.
     */
    boolean autoScroll = true;
    PubAdapter adapter;
    AppCompatTextView scrollToBottomButton;

    private ViewHandler handler;
    private ExecutorService executor;
    private PubRecyclerView pubRecycler;
    LinearLayoutManager layoutManager;
    private LiveEntryAnim entryAnim;
    /**
     * Both lists are copy-on-write because the worker appends to them while the handler thread
     * reads and removes items.
     */
    private List<PayloadWrapper> pendingMessages;
    private List<PayloadWrapper> highlightQueue;
    private Context context;

    public PubView(@NonNull Context context) {
        this(context, null);
    }

    public PubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initState must run first, because initViews hands the adapter created there to the
        // RecyclerView and uses the context field it sets.
        initState(context);
        initViews(context);
    }

    private void initViews(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_pub_text_entry, this, true);
        pubRecycler = view.findViewById(R.id.live_info_recycler);
        scrollToBottomButton = view.findViewById(R.id.live_info_btn_to_bottom);
        entryAnim = view.findViewById(R.id.live_info_enter_anim);
        int dividerColor = getResources().getColor(R.color.transparent);
        // The divider is transparent, so it only adds spacing between rows, from 5 passed through
        // dp2px.
        pubRecycler.addItemDecoration(new LinearItemDecoration(this.context, RecyclerView.VERTICAL, DensityUtils.dp2px(5), dividerColor));
        pubRecycler.addOnScrollListener(getScrollListener());
        layoutManager = new LinearLayoutManager(this.context);
        // Stacking from the end keeps a short list pinned to the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(this.adapter.getItemCount() - 1, Integer.MIN_VALUE);
        pubRecycler.setLayoutManager(layoutManager);
        pubRecycler.setAdapter(this.adapter);
        pubRecycler.setHasFixedSize(true);
        scrollToBottomButton.setOnClickListener(v -> scrollToBottom());
    }

    private void initState(Context context) {
        // Taken from getContext() rather than from the parameter; both refer to the context the
        // view was built with.
        this.context = getContext();
        this.pendingMessages = new CopyOnWriteArrayList<>();
        this.highlightQueue = new CopyOnWriteArrayList<>();
        // A single thread runs tasks one at a time, so messages reach the queues in the
        // order addMessage received them.
        this.executor = Executors.newSingleThreadExecutor();
        int combineCount = 205;
        this.adapter = new PubAdapter(context, combineCount);
        this.handler = new ViewHandler(this);
        // These two messages start the self-rescheduling polling loops. Each tick posts the next
        // message, so one send keeps each loop running until release().
        this.handler.sendEmptyMessage(MSG_FLUSH_PENDING_CONTENT);
        this.handler.sendEmptyMessage(MSG_FLUSH_HIGHLIGHT_CONTENT);
    }

    private void scrollToBottom() {
        int itemCount = adapter.getItemCount();
        layoutManager.scrollToPosition(itemCount - 1);
    }

    private RecyclerView.OnScrollListener getScrollListener() {
        return new PubViewScrollListener(this);
    }

    public void highlightFollowTips() {
        List<PayloadWrapper> payloads = adapter.getPayloads();
        // Only the first follow-tips row is refreshed. The true payload lets the adapter rebind
        // that row partially instead of fully.
        for (int i = 0; i < payloads.size(); i++) {
            PayloadWrapper wrapper = payloads.get(i);
            if (PayloadType.LIVE_FOLLOW_TIPS == wrapper.getPayloadType()) {
                adapter.notifyItemChanged(i, true);
                break;
            }
        }
    }

    public RecyclerView getPub() {
        return pubRecycler;
    }

    public void setOnOpenVipTipsClickListener(OnClickListener openVipTipsClickListener) {
        this.adapter.setOpenVipTipListener(openVipTipsClickListener);
    }

    public void setOnSendGiftTipsClickListener(OnClickListener tipsClickListener) {
        this.adapter.setSendGiftTipListener(tipsClickListener);
    }

    public void setOnSendTextTipsClickListener(OnClickListener tipsClickListener) {
        this.adapter.setSendTextTipListener(tipsClickListener);
    }

    public void setOnUsernameClickListener(PubTextView.UsernameClickListener usernameClickListener) {
        this.adapter.setUsernameClickListener(usernameClickListener);
        this.entryAnim.setOnUsernameClickListener(usernameClickListener);
    }

    private static final int MSG_FLUSH_PENDING_CONTENT = 0;
    private static final int MSG_FLUSH_HIGHLIGHT_CONTENT = 1;

    private static class ViewHandler extends Handler {

        /**
         * A weak reference, so queued delayed messages do not keep a detached view alive. Once the
         * view is collected, a message is dropped, and with no reschedule that loop ends.
         */
        private final WeakReference<PubView> viewRef;

        ViewHandler(PubView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PubView view = viewRef.get();
            if (view != null) {
                view.dispatchMessage(msg.what);
            }
        }
    }

    private void dispatchMessage(int what) {
        switch (what) {
            case MSG_FLUSH_PENDING_CONTENT:
                flushPending();
                break;
            case MSG_FLUSH_HIGHLIGHT_CONTENT:
                pollHighlight();
                break;
            default:
                break;
        }
    }

    private void flushPending() {
        List<PayloadWrapper> messages = adapter.getPayloads();
        if (!pendingMessages.isEmpty()) {
            List<PayloadWrapper> subList;
            // At most five items move per 500 ms tick, which caps the feed at ten new rows a
            // second. A larger backlog drains over several ticks.
            if (pendingMessages.size() <= 5) {
                subList = new ArrayList<>(pendingMessages);
            } else {
                subList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    subList.add(pendingMessages.get(i));
                }
            }
            int insertPos = messages.size();
            // New rows go in front of a trailing entry row so that it stays last. For example,
            // with ten rows whose last one is LIVE_USER_ACTION, the batch is inserted at 9 and the
            // entry row moves behind it.
            if (insertPos > 0) {
                int lastIndex = insertPos - 1;
                PayloadWrapper lastWrapper = messages.get(lastIndex);
                if (lastWrapper.getPayloadType() == PayloadType.LIVE_USER_ACTION) {
                    insertPos = lastIndex;
                }
            }
            adapter.addPayloads(insertPos, subList, true);
            // removeAll drops every element equal to one in the batch, so items the worker
            // appended after the copy remain for the next tick.
            pendingMessages.removeAll(subList);
            // Runs after the insert, so the 200-row limit counts the new batch.
            trimHistory(messages);
            if (this.autoScroll) {
                scrollToBottomButton.setVisibility(View.GONE);
                scrollToBottom();
            } else {
                scrollToBottomButton.setVisibility(View.VISIBLE);
            }
        }
        // Rescheduled even when nothing was pending, which keeps the loop alive.
        handler.sendEmptyMessageDelayed(MSG_FLUSH_PENDING_CONTENT, 500);
    }

    private void trimHistory(List<PayloadWrapper> messages) {
        int threshold = 200;
        // Keeps the newest 200 rows. With 203 rows, the first 3 are cleared from the list passed
        // in and reported as removed from position 0.
        int trimCount = messages.size() - threshold;
        if (trimCount > 0) {
            messages.subList(0, trimCount).clear();
            adapter.notifyItemRangeRemoved(0, trimCount);
        }
    }

    private void pollHighlight() {
        if (!highlightQueue.isEmpty()) {
            // One entry is taken per second. Only non-highlighted entries are queued by
            // handleEntry, so the cast to LiveEntry holds for messages that came through
            // addMessage.
            PayloadWrapper wrapper = highlightQueue.remove(0);
            if (wrapper != null) {
                List<PayloadWrapper> messages = adapter.getPayloads();
                int size = messages.size();
                boolean hasTail = false;
                if (size > 0) {
                    int lastIndex = size - 1;
                    PayloadWrapper lastWrapper = messages.get(lastIndex);
                    // A trailing entry row is rewritten in place with the newer entry, so
                    // consecutive arrivals share one row. Otherwise the entry is appended as the
                    // new last row.
                    if (lastWrapper.getPayloadType() == PayloadType.LIVE_USER_ACTION) {
                        hasTail = true;
                        LiveEntry payload = (LiveEntry) wrapper.getPayload();
                        adapter.refreshItem(lastIndex, payload);
                    }
                }
                if (!hasTail) {
                    adapter.addPayload(wrapper);
                }
            }
        }
        handler.sendEmptyMessageDelayed(MSG_FLUSH_HIGHLIGHT_CONTENT, 1000);
    }

    public void addMessage(PayloadWrapper wrapper) {
        // Everything runs on the worker. An exception, such as a failed payload cast, is captured
        // in the discarded Future, so that message is lost without a crash. Must not be called
        // after release(), which sets the executor to null.
        executor.submit(() -> {
            switch (wrapper.getPayloadType()) {
                case LIVE_SYS_TEXT:
                    handleSysText(wrapper);
                    break;
                case LIVE_USER_GIFT:
                    handleGift(wrapper);
                    break;
                case LIVE_USER_CHAT:
                    handleChat(wrapper);
                    break;
                case LIVE_USER_OTHER:
                    handleAction(wrapper);
                    break;
                case LIVE_USER_ACTION:
                    handleEntry(wrapper);
                    break;
                default:
                    // Types not listed above skip translation and HTML building and go straight to
                    // the pending list.
                    pendingMessages.add(wrapper);
                    break;
            }
        });
    }

    private void handleSysText(PayloadWrapper wrapper) {
        LiveText payload = (LiveText) wrapper.getPayload();
        PubView.resolveI18n(payload);
        pendingMessages.add(wrapper);
    }

    private void handleGift(PayloadWrapper wrapper) {
        LiveGift payload = (LiveGift) wrapper.getPayload();
        PubView.resolveI18n(payload);
        PubView.buildGiftHtml(payload);
        pendingMessages.add(wrapper);
    }

    private void handleChat(PayloadWrapper wrapper) {
        LiveChat payload = (LiveChat) wrapper.getPayload();
        PubView.resolveI18n(payload);
        PubView.buildChatHtml(payload);
        pendingMessages.add(wrapper);
    }

    private void handleAction(PayloadWrapper wrapper) {
        LiveAction payload = (LiveAction) wrapper.getPayload();
        PubView.resolveI18n(payload);
        PubView.buildActionHtml(payload);
        pendingMessages.add(wrapper);
    }

    private void handleEntry(PayloadWrapper wrapper) {
        LiveEntry payload = (LiveEntry) wrapper.getPayload();
        PubView.resolveI18n(payload);
        PubView.buildEntryHtml(payload);
        // Entries with a positive highlight bypass the feed and go to the entry animation. The
        // rest wait in the highlight queue for pollHighlight.
        if (payload.getHighlight() > 0) {
            entryAnim.enqueueEntry(payload);
        } else {
            highlightQueue.add(wrapper);
        }
    }

    public void bindRelation(LifecycleOwner owner, RelationViewModel viewModel) {
        this.adapter.setOwner(owner, viewModel);
    }

    public static void resolveI18n(LiveText text) {
        // Every payload type handled above is passed here, so each one is a LiveText. The
        // translated resource replaces the text only when it is non-empty; otherwise the original
        // text stays.
        String resource = I18nRepo.getInstance().getResource(text.getTextI18n());
        if (!TextUtils.isEmpty(resource)) {
            text.setText(resource);
        }
    }

    // Escapes user-supplied text before it is embedded in HTML; null stays null
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    public static void buildGiftHtml(LiveGift gift) {
        StringBuilder text = new StringBuilder();
        LiveUser user = gift.getUser();
        List<String> labels = user.getLabels();
        // Each label becomes an inline image followed by a space. Null or empty label lists add
        // nothing, but the gift must carry a user.
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                text.append("<img src='").append(escapeHtml(label)).append("'").append("'/>").append("&nbsp;");
            }
        }
        text.append("<font color='#DCDCDC'>").append(escapeHtml(user.getName())).append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>").append(escapeHtml(gift.getText())).append("</font>")
                .append("&nbsp;")
                .append("<img src='").append(escapeHtml(gift.getIconUrl())).append("'").append("'/>")
                .append("&nbsp;");
        int count = gift.getCount();
        // The count is shown only when it is above one: 3 adds x3 in the gift colour, while 1 or 0
        // adds nothing.
        if (count > 1) {
            String xAmount = "x" + count;
            text.append("<font color='#FFF84C'>").append(xAmount).append("</font>")
                    .append("&nbsp;");
        }
        gift.setHtml(text.toString());
    }

    public static void buildActionHtml(LiveAction action) {
        StringBuilder text = new StringBuilder();
        LiveUser user = action.getUser();
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                text.append("<img src='")
                        .append(escapeHtml(label))
                        .append("'")
                        .append("'/>")
                        .append("&nbsp;")
                        .append("&nbsp;");
            }
        }
        // The name in light grey, then the action text in yellow, with no trailing space, unlike
        // the gift line.
        text.append("<font color='#DCDCDC'>").append(escapeHtml(user.getName())).append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>").append(escapeHtml(action.getText())).append("</font>");
        action.setHtml(text.toString());
    }

    public static void buildEntryHtml(LiveEntry entry) {
        StringBuilder text = new StringBuilder();
        LiveUser user = entry.getUser();
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                text.append("<img src='").append(escapeHtml(label)).append("'").append("'/>").append("&nbsp;").append("&nbsp;");
            }
        }
        // Same layout as the action line, applied to an entry.
        text.append("<font color='#DCDCDC'>").append(escapeHtml(user.getName())).append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>").append(escapeHtml(entry.getText())).append("</font>");
        entry.setHtml(text.toString());
    }

    public static void buildChatHtml(LiveChat chat) {
        StringBuilder text = new StringBuilder();
        LiveUser user = chat.getUser();
        List<String> labels = user.getLabels();
        if (labels != null && !labels.isEmpty()) {
            for (String label : labels) {
                text.append("<img src='")
                        .append(escapeHtml(label))
                        .append("'")
                        .append("'/>")
                        .append("&nbsp;")
                        .append("&nbsp;");
            }
        }
        // The colon sits inside the name's font tag, so it shares the grey colour, and the chat
        // text is white.
        text.append("<font color='#DCDCDC'>").append(escapeHtml(user.getName())).append(":").append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFFFFF'>").append(escapeHtml(chat.getText())).append("</font>");
        chat.setHtml(text.toString());
    }

    public void clear() {
        entryAnim.hide();
        // Tasks already submitted to the worker can still add items after this returns, since the
        // executor is left running.
        pendingMessages.clear();
        highlightQueue.clear();
        // Empties the adapter's list and rebinds everything, because the whole list was cleared at
        // once.
        adapter.getPayloads().clear();
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void release() {
        // shutdownNow interrupts a running task and discards queued ones.
        executor.shutdownNow();
        executor = null;
        // Removing the callbacks stops both polling loops. This must happen before the lists are
        // set to null, or the next tick would dereference null. After release, methods that use
        // these fields throw NullPointerException.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        adapter.getPayloads().clear();
        adapter = null;
        entryAnim.release();
        entryAnim = null;
        highlightQueue.clear();
        highlightQueue = null;
        pendingMessages.clear();
        pendingMessages = null;
    }
}
