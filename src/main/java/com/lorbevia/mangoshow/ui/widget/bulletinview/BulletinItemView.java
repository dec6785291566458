/*
 * Shows one carousel row: a tag label, a circular avatar and a tip text, inflated from
 * item_bulletin and filled from a Bulletin. BulletinView creates two of these as the children of
 * its ViewSwitcher. It calls showBulletin on the first one when bulletins first arrive, and
 * BulletinHandler calls it on the off-screen one before each flip.
 */
package com.lorbevia.mangoshow.ui.widget.bulletinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Bulletin;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

public class BulletinItemView extends FrameLayout {

    private AppCompatTextView tagView;
    private AppCompatImageView avatarView;
    private AppCompatTextView tipsView;

    public BulletinItemView(@NonNull Context context) {
        this(context, null);
    }

    public BulletinItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletinItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate attaches the layout to this FrameLayout, so the ids are found in the tree rooted
        // here; all three views must exist in item_bulletin.
        View root = inflate(context, R.layout.item_bulletin, this);
        tagView = root.findViewById(R.id.id_bulletin_tag);
        avatarView = root.findViewById(R.id.id_bulletin_avatar);
        tipsView = root.findViewById(R.id.id_bulletin_content);
    }

    /**
     * The bulletin is parsed in place first. If parsing throws, the row is cleared so it does not
     * keep showing the previous bulletin.
     */
    public void showBulletin(Bulletin bulletin) {
        try {
            Bulletin.parse(bulletin);   //解析内容
        } catch (Exception e) {
            e.printStackTrace();
            tagView.setText("");
            tipsView.setText("");
            avatarView.setImageResource(R.drawable.circle_placeholder_drawable);
            return;
        }
        tagView.setText(bulletin.getTag() + " ");
        tipsView.setText(bulletin.getTips());


        //加载头像
        MangoImageLoader.ImageLoaderBuilder builder =
                new MangoImageLoader.ImageLoaderBuilder(getContext());
        // This is the same circle placeholder that the parse-failure branch sets, so loading, load
        // errors and bad bulletins all look alike.
        builder.setPlaceholderId(R.drawable.circle_placeholder_drawable);
        builder.setErrorId(R.drawable.circle_placeholder_drawable);
        builder.setCircleCrop(true);
        // The avatar is requested only after the text fields are set, and only for bulletins that
        // parsed without throwing.
        builder.build().display(bulletin.getAvatar(), avatarView);

    }

}
