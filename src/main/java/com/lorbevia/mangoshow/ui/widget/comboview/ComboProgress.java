/*
 * Draws a countdown ring that grows clockwise from the top. start() sets the sweep to 0, and each
 * onDraw draws the arc, adds 2 degrees and requests another frame. Sweeps 0 to 360 take 181 drawn
 * frames; on the frame after that the sweep resets to -1, an empty arc is drawn, and onProgressEnd
 * is reported. ComboView reacts to that report by scaling itself out.
 */
package com.lorbevia.mangoshow.ui.widget.comboview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.Logger;

public class ComboProgress extends View {

    private RectF arcBounds;
    /**
     * -1 means idle: an empty arc is drawn and no further frame is requested; 0 to 360 means a
     * countdown is running.
     */
    private int sweepAngle = -1;
    private int strokeWidth;
    private Paint paint;
    private ComboView.ComboListener listener;

    public ComboProgress(Context context) {
        this(context, null);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComboProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        strokeWidth = DensityUtils.dp2px(6);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFF7600"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);   //抗锯齿
        paint.setStrokeWidth(strokeWidth);
        arcBounds = new RectF();
    }

    public void reset() {
        sweepAngle = -1;
        postInvalidate();
    }

    public void start() {
        sweepAngle = 0;
        postInvalidate();
    }

    public void startAndNotify() {
        start();
        if (listener != null) {
            listener.onProgressStart();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sweepAngle > 360) {
            //结束
            sweepAngle = -1;
            // The ring is emptied on this same frame, before the listener is told the countdown
            // ended.
            canvas.drawArc(arcBounds, -90, 0, false, paint);
            if (listener != null) {
                listener.onProgressEnd();
            }
        } else if (sweepAngle != -1) {
            canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
            // Each frame adds a fixed 2 degrees, so the countdown's length in time follows the
            // frame rate; calling start() mid-countdown sets it back to 0.
            sweepAngle += 2;
            postInvalidate();
        } else {
            canvas.drawArc(arcBounds, -90, 0, false, paint);
        }
        Logger.debug(ComboProgress.class.getSimpleName(), "mArcSweep:" + sweepAngle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the width is used, so the ring fits a square view. Example: w=100 and an 18px
        // stroke give center 50, radius 41 and bounds 9..91, so the stroke spans 0..100 and stays
        // inside the view.
        final int center = w / 2;

        final int radius = center - (strokeWidth / 2);

        arcBounds.left = arcBounds.top = center - radius;
        arcBounds.right = arcBounds.bottom = center + radius;
    }

    public void setOnComboListener(ComboView.ComboListener listener) {
        this.listener = listener;
    }
}
