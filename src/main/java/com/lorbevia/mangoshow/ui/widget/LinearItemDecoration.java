/*
 * Draws a divider after each item of a linear list. getItemOffsets reserves dividerSize pixels
 * after every child: below it for vertical lists, to its right for horizontal ones. onDraw fills
 * that gap with either the theme's listDivider drawable (two-argument constructor) or a solid
 * colour paint (four-argument constructor). Both constructors accept only
 * LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 在列表item之后添加一条分割线, 用于 LinearLayoutManager 布局
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The theme's listDivider, or null when a colour is given, in which case paint draws instead.
     */
    private Drawable divider;
    private int orientation;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Paint paint;
    /**
     * Gap size in pixels. The theme drawable path keeps this default of 2 rather than using the
     * drawable's own size.
     */
    private int dividerSize = 2;
    public LinearItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();//typedArray用完之后需要回收
    }
    public LinearItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        // this() has already read the theme drawable; clearing it leaves only the paint to draw.
        divider = null;
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last item gets the gap too, since every child is offset the same way.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list needs horizontal strips, which drawVertical draws; a horizontal list
        // gets vertical strips.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
    /**
     * 绘制水平的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        // Only children currently attached to the RecyclerView are drawn.
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's right margin, is dividerSize wide and spans the
            // padded height.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
    /**
     * 绘制竖直的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For a child whose bottom is 300, with no margin and the default size, the strip
            // covers y 300 to 302 across the padded width.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
