/*
 * Emoji keyboard view that parses emoji.json from assets, splits the list into pages of 20 shown
 * in a ViewPager, and adds one radio-button indicator per page. The constructor loads the data and
 * inflates the layout. setupTabs must be called afterwards with a FragmentManager, and only its
 * first call has any effect. The listener from setOnEmojiListener is copied into each page
 * fragment when setupTabs runs, so it has to be set before that call.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Emoji;
import com.lorbevia.mangoshow.util.AssetUtil;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayoutCompat {

    private RadioGroup tabGroup;
    private ViewPager pager;

    /**
     * One indicator per page, in page order. The one at index 0 is checked once setup finishes.
     */
    List<RadioButton> tabButtons;
    private List<Emoji> emojis;
    private EmojiListener listener;

    /**
     * Set on the first setupTabs call so fragments and indicators are added only once per view.
     */
    private boolean loaded;

    public interface EmojiListener {
        void onDelete();
        void onEmojiSelected(Emoji emoji);
    }

    public void setOnEmojiListener(EmojiListener listener) {
        this.listener = listener;
    }

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadEmojis() {
        // Skips parsing when the list is already present.
        if (emojis == null) {
            String emojiJson = AssetUtil.readAssetText(getContext(), "emoji.json");
            // getType on the subclass yields the full List<Emoji> type. Gson needs that type to
            // produce Emoji elements.
            Type type = new EmojiTypeToken(this).getType();
            Gson gson = new Gson();
            emojis = gson.fromJson(emojiJson, type);
        }
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Data is loaded before inflation. setupTabs later relies on emojis being non-null.
        loadEmojis();
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it.
        View root = View.inflate(context, R.layout.layout_emoji, this);
        pager = root.findViewById(R.id.pager);
        tabGroup = root.findViewById(R.id.tabGroup);
    }

    public void setupTabs(FragmentManager fm) {
        if (loaded) return;
        loaded = true;

        int emojiSize = emojis.size();
        int emojiCntOneTab = 20;
        // Page count is size/20 rounded up, with a minimum of one. For example, 45 emojis give 2
        // full pages plus 1 for the remainder of 5, so 3 pages; 0 emojis still give 1 page.
        int pageCount = emojiSize / emojiCntOneTab;
        if (pageCount == 0) {
            pageCount = 1;
        } else if (emojiSize % emojiCntOneTab > 0) {
            pageCount += 1;
        }

        List<Fragment> fragments = new ArrayList<>();
        tabButtons = new ArrayList<>();
        for (int i = 1; i <= pageCount; i++) {
            // Page i covers indices (i-1)*20 up to i*20, clamped to the list end. With 45 emojis,
            // page 3 covers 40 to 45.
            int from = (i - 1)  * emojiCntOneTab;
            int to =  i * emojiCntOneTab;
            if (to > emojiSize) {
                to = emojiSize;
            }

            List<Emoji> gs = emojis.subList(from, to);
            // subList is a view of emojis. Copying it into a new list means the delete entry
            // EmojiFragment appends to its argument list does not change emojis.
            EmojiFragment emojiFragment = EmojiFragment.newInstance(new ArrayList<>(gs));
            // The listener is copied at this point. A listener set on this view later does not
            // reach fragments that already exist.
            emojiFragment.setListener(listener);
            fragments.add(emojiFragment);

            // add tabs
            RadioButton tabButton = new RadioButton(getContext());
            tabButtons.add(tabButton);
            tabButton.setButtonDrawable(R.drawable.selector_page_indicator);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 10dp left margin spaces out the indicator dots.
            lp.leftMargin = DensityUtils.dp2px(10);
            tabGroup.addView(tabButton, lp);
        }

        EmojiTabAdapter adapter = new EmojiTabAdapter(fm, fragments);
        pager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page is kept rather than recreated
        // as the user swipes.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(new EmojiPageListener(this));

        // first tab is selected
        if (tabButtons != null && !tabButtons.isEmpty()) {
            tabButtons.get(0).setChecked(true);
        }
    }
}
