/*
 * Computes grid spacing offsets. The first row gets no top gap and later rows get spacing above
 * them. Each column's left and right offsets are chosen so that every item gives up the same width
 * and the gaps between columns equal spacing. Bottom offsets are always zero.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的item间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;  // 每个Item的处于 四周 或 横纵 的间隔
    private int spanCount;  // 每行或每列显示的Item数量（span尺寸保持一致的情况下可简单计算得出该参数）
    /**
     * Set by a first-column item and cleared by the items in the other columns.
     */
    private boolean pendingLeftEdge;
    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int curPos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (curPos < spanCount) {  // 第一行顶头 - > 其他顶头
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
        // Width each item gives up, about spacing*(spanCount-1)/spanCount. For width 1080, 3
        // columns and spacing 30 it is 360-340=20, which gives column offsets 0/20, 10/10 and
        // 20/0, so both gaps are 30.
        int borderWidth = parent.getWidth() / spanCount - (int) (((float) parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        if (curPos % spanCount == 0) {
            outRect.left = 0;
            outRect.right = borderWidth;
            pendingLeftEdge = true;
        } else if ((curPos + 1) % spanCount == 0) {
            pendingLeftEdge = false;
            outRect.right = 0;
            outRect.left = borderWidth;
        } else if (curPos % spanCount == 1) {
            pendingLeftEdge = false;
            outRect.left = spacing - borderWidth;
            // A second column that is also second-to-last, as with three columns.
            if ((curPos + 2) % spanCount == 0) {
                outRect.right = spacing - borderWidth;
            } else {
                outRect.right = spacing / 2;
            }
        } else {
            if ((curPos + 2) % spanCount == 0) {
                outRect.left = spacing / 2;
                outRect.right = spacing - borderWidth;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
        outRect.bottom = 0;
    }
}
