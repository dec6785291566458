/*
 * Gift panel view that splits a gift list into pages of eight GiftFragments inside a ViewPager2,
 * with radio-button page indicators, or shows an empty message instead. The constructor only
 * inflates the layout and looks up the pager, indicator group and empty text. setGifts does the
 * paging and needs a FragmentManager and Lifecycle for the fragment adapter. Indicators are added
 * only when there is more than one page.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftView extends LinearLayoutCompat {

    private ViewPager2 pager;
    private RadioGroup tabGroup;
    private AppCompatTextView emptyText;

    /**
     * Holds indicators only for lists that need more than one page. For a single page it stays
     * empty.
     */
    List<RadioButton> tabButtons;

    public GiftView(Context context) {
        this(context, null);
    }

    public GiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = View.inflate(context, R.layout.layout_gift, this);
        pager = root.findViewById(R.id.pager);
        tabGroup = root.findViewById(R.id.tabGroup);
        emptyText = root.findViewById(R.id.emptyText);
    }

    public void setGifts(FragmentManager fm, Lifecycle lifecycle, List<Gift> gifts, long liveId, long targetId,
                         String entrance, boolean showCombo, boolean isBag) {
        // A missing manager, lifecycle or gift list falls back to the empty text, whose message
        // depends on isBag. No pages are built in that case.
        if (null == fm || null == lifecycle || gifts == null || gifts.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(isBag ? R.string.live_empty_bag : R.string.live_gift_empty);
            return;
        }

        int giftSize = gifts.size();
        int giftCntOneTab = 8;
        // Page count is size/8 rounded up, with a minimum of one. For example, 17 gifts give 2
        // full pages plus 1 for the remainder of 1, so 3 pages; exactly 8 gifts give 1 page.
        int pageCount = giftSize / giftCntOneTab;
        if (pageCount == 0) {
            pageCount = 1;
        } else if (giftSize % giftCntOneTab > 0) {
            pageCount += 1;
        }

        List<Fragment> fragments = new ArrayList<>();
        tabButtons = new ArrayList<>();
        for (int i = 1; i <= pageCount; i++) {
            // Page i holds indices (i-1)*8 up to i*8, clamped to the list size. With 17 gifts,
            // page 3 holds 16 to 17.
            int from = (i - 1)  * giftCntOneTab;
            int to =  i * giftCntOneTab;
            if (to > giftSize) {
                to = giftSize;
            }

            List<Gift> gs = gifts.subList(from, to);

            // The subList view is copied, so each fragment's arguments hold their own list,
            // separate from gifts.
            Fragment giftFragment = GiftFragment.newInstance(new ArrayList<>(gs), liveId, targetId, entrance, showCombo, isBag);
            fragments.add(giftFragment);
        }

        int fragmentSize = fragments.size();
        // A single page gets no indicators, so the first-tab check below selects nothing.
        if (fragmentSize > 1) {
            for (int i = 0; i < fragmentSize; i++) {
                RadioButton tabButton = new RadioButton(getContext());
                tabButtons.add(tabButton);
                tabButton.setButtonDrawable(R.drawable.selector_gift_page_indicator);
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tabGroup.addView(tabButton, lp);
            }
        }

        GiftTabAdapter adapter = new GiftTabAdapter(fm, lifecycle, fragments);
        pager.setAdapter(adapter);
        // The offscreen limit equals the page count, so all pages are kept loaded beside the
        // current one.
        pager.setOffscreenPageLimit(fragments.size());
        pager.registerOnPageChangeCallback(new GiftViewPageListener(this));

        // first tab is selected
        if (tabButtons != null && !tabButtons.isEmpty()) {
            tabButtons.get(0).setChecked(true);
        }
    }
}
