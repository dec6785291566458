/*
 * Binds each FeedbackRecord as a two-part row: the user's feedback (time, text, image) and, when
 * there is one, the staff reply (time, text, image). convert chooses which reply views to show
 * from whether the reply text and reply image are empty, then shows the feedback text and image
 * independently of each other. bindTime and bindImage make their view visible before filling it,
 * so each branch only has to hide the views it leaves out. Taps on both image views reach the
 * owner through the adapter's child-click listener.
 */
package com.lorbevia.mangoshow.ui.me.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.FeedbackRecord;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.TimeUtils;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecord, BaseViewHolder> {
    public FeedbackRecordAdapter() {
        super(R.layout.item_feedback_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FeedbackRecord record) {
        View replyLayout = holder.getView(R.id.feedback_reply_layout);
        AppCompatTextView replyTimeTv = (AppCompatTextView) holder.getView(R.id.feedback_reply_time_tv);
        TextView replyTextTv = (AppCompatTextView) holder.getView(R.id.feedback_reply_text_tv);
        AppCompatImageView replyImageIv = (AppCompatImageView) holder.getView(R.id.iv_feedback_staff);
        AppCompatTextView feedbackTimeTv = (AppCompatTextView) holder.getView(R.id.feedback_time_tv);
        TextView feedbackTextTv = (AppCompatTextView) holder.getView(R.id.feedback_text_tv);
        AppCompatImageView feedbackImageIv = (AppCompatImageView) holder.getView(R.id.iv_feedback_user);
        holder.addOnClickListener(R.id.iv_feedback_staff, R.id.iv_feedback_user);
        String replyText = record.getReplyText();
        String replyImg = record.getReplyImg();
        String feedbackText = record.getFeedbackText();
        String feedbackImg = record.getFeedbackImg();
        // No reply at all: the whole reply block is hidden, including its time, so a recycled row
        // cannot keep showing an earlier record's reply.
        if (TextUtils.isEmpty(replyText) && TextUtils.isEmpty(replyImg)) {
            replyLayout.setVisibility(View.GONE);
            replyTimeTv.setVisibility(View.GONE);
            replyTextTv.setVisibility(View.GONE);
            replyImageIv.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(replyImg)) {
            replyLayout.setVisibility(View.VISIBLE);
            replyImageIv.setVisibility(View.GONE);
            replyTextTv.setVisibility(View.VISIBLE);
            replyTextTv.setText(replyText);
            bindTime(replyTimeTv, record.getReplyTime(), "yyyy/MM/dd HH:mm");
        } else if (TextUtils.isEmpty(replyText)) {
            replyLayout.setVisibility(View.VISIBLE);
            replyTextTv.setVisibility(View.GONE);
            bindImage(replyImg, replyImageIv);
            bindTime(replyTimeTv, record.getReplyTime(), "yyyy/MM/dd HH:mm");
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            replyTextTv.setVisibility(View.VISIBLE);
            replyTextTv.setText(replyText);
            bindImage(replyImg, replyImageIv);
            bindTime(replyTimeTv, record.getReplyTime(), "yyyy/MM/dd HH:mm");
        }
        // The feedback time is always shown, even when the feedback text and image are both empty.
        bindTime(feedbackTimeTv, record.getFeedbackTime(), "yyyy/MM/dd HH:mm");
        if (TextUtils.isEmpty(feedbackText)) {
            feedbackTextTv.setVisibility(View.GONE);
        } else {
            feedbackTextTv.setVisibility(View.VISIBLE);
            feedbackTextTv.setText(feedbackText);
        }
        if (TextUtils.isEmpty(feedbackImg)) {
            feedbackImageIv.setVisibility(View.GONE);
        } else {
            bindImage(feedbackImg, feedbackImageIv);
        }
    }

    /**
     * Formats time with TimeUtils.formatTime and the given pattern; every caller here passes
     * "yyyy/MM/dd HH:mm".
     */
    private void bindTime(AppCompatTextView view, long time, String pattern) {
        view.setVisibility(View.VISIBLE);
        view.setText(TimeUtils.formatTime(time, pattern));
    }

    private void bindImage(String url, AppCompatImageView view) {
        view.setVisibility(View.VISIBLE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        // The same drawable serves as placeholder and error image, so a failed load looks the same
        // as one still loading.
        Integer placeholder = R.drawable.ic_feedback_image_placeholder;
        builder.setPlaceholderId(placeholder);
        builder.setErrorId(placeholder);
        builder.setFitCenter(true);
        builder.setCornerRadius(8);
        builder.build().display(url, view);
    }
}
