package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.PayloadType;
import com.lorbevia.mangoshow.data.model.ChatListInfo;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.HtmlImageGetter;
import com.lorbevia.mangoshow.util.TimeUtils;

import java.util.List;

/**
 * Binds one ChatListInfo per conversation row of item_msg_list. Rows are recycled, so a view left
 * untouched keeps the state of an earlier item.
 */
public class MsgAdapter extends BaseQuickAdapter<ChatListInfo, BaseViewHolder> {

    public MsgAdapter() {
        super(R.layout.item_msg_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatListInfo item) {

        AppCompatTextView unReadCountTv = (AppCompatTextView) helper.getView(R.id.btv_msg_badge_unread_count);
        AppCompatImageView avatarIv = (AppCompatImageView) helper.getView(R.id.iv_msg_avatar);
        AppCompatImageView genderIv = (AppCompatImageView) helper.getView(R.id.iv_msg_gender);
        AppCompatTextView labelTv = (AppCompatTextView) helper.getView(R.id.tv_msg_label);
        AppCompatTextView nameTv = (AppCompatTextView) helper.getView(R.id.tv_msg_name);
        AppCompatTextView textTv = (AppCompatTextView) helper.getView(R.id.tv_msg_text);
        AppCompatTextView timeTv = (AppCompatTextView) helper.getView(R.id.tv_msg_time);

        // Broadcast rows put the anchor name before the list text, separated by one space. A null
        // payload type throws on ordinal().
        if (PayloadType.OFFICIAL_BROADCASTING.ordinal() == item.getPayloadType().ordinal()) {
            textTv.setText(item.getAnchorName() + " " + item.getTextInList());
        } else {
            textTv.setText(item.getTextInList());
        }

        timeTv.setText(formatTime(item.getTime()));

        long unreadCount = item.getUnreadCount();
        // Zero or negative counts hide the badge. INVISIBLE keeps its space, so the row layout
        // does not shift.
        if (unreadCount > 0) {
            unReadCountTv.setVisibility(View.VISIBLE);
            helper.setText(R.id.btv_msg_badge_unread_count, String.valueOf(unreadCount));
        } else {
            unReadCountTv.setVisibility(View.INVISIBLE);
        }

        // Uid 10000 takes fixed title, icon and launcher avatar in place of the item's name,
        // avatar and labels.
        if (item.getUid() == 10000L) {//官方消息
            nameTv.setText(R.string.chat_item_official_title);
            genderIv.setImageResource(R.drawable.ic_official);
            avatarIv.setImageResource(R.mipmap.ic_launcher_round);
            labelTv.setVisibility(View.GONE);
        } else {//一般用户
            nameTv.setText(item.getName());

            String gender = item.getGender();
            // Gender is matched against the enum names. A null or any other string hides the icon.
            if (Gender.male.name().equals(gender)) {
                genderIv.setVisibility(View.VISIBLE);
                genderIv.setImageResource(R.drawable.male);
            } else if (Gender.female.name().equals(gender)) {
                genderIv.setVisibility(View.VISIBLE);
                genderIv.setImageResource(R.drawable.female);
            } else {
                genderIv.setVisibility(View.GONE);
            }

            // Shows the placeholder while the avatar loads, shows the error drawable if loading
            // fails, and crops the result to a circle.
            MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
            builder.setPlaceholderId(R.drawable.img_default_72);
            builder.setErrorId(R.drawable.ic_user_def_72);
            builder.setCircleCrop(true);
            builder.build().display(item.getAvatar(), avatarIv);

            List<String> labels = item.getLabels();
            // A null or empty label list hides the label view entirely.
            if (labels != null && !labels.isEmpty()) {
                labelTv.setVisibility(View.VISIBLE);
                // Each label string becomes an img tag whose src is passed to the image getter
                // together with labelTv and a 14 dp size.
                StringBuilder htmlBuilder = new StringBuilder();
                for (String label : labels) {
                    htmlBuilder.append("<img src='");
                    htmlBuilder.append(label);
                    htmlBuilder.append("'");
                    htmlBuilder.append("'/>");
                }
                HtmlImageGetter imageGetter = new HtmlImageGetter(mContext, labelTv, DensityUtils.dp2px(14));
                labelTv.setText(HtmlCompat.fromHtml(htmlBuilder.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT, imageGetter, null));
            } else {
                labelTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps only month and day, as in "03-07", so neither year nor time of day is shown.
     */
    private String formatTime(long time) {
        return TimeUtils.format(time, "MM-dd");
    }
}
