/*
 * Draws a circular progress ring: a full background circle plus an arc that sweeps clockwise from
 * twelve o'clock. The sweep follows a ValueAnimator running from 0 to 360 degrees over duration
 * milliseconds, which is 90 seconds unless setInterval changes it. startAnimation restarts the
 * sweep and attaches a PkInviteAnimatorListener, and stop sets stopped and cancels the animator.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.DensityUtils;

/**
 * PK邀请进度条
 */
public class PkInviteProgressView extends View {

	private Paint ringPaint;
	private Paint sweepPaint;
	private int sweepAngle;
	private RectF arcBounds;
	private int strokeWidth;
	private ValueAnimator animator;
	/**
	 * Read only in startAnimation, so setInterval takes effect on the next start.
	 */
	private int duration = 90_000;
	ProgressEndListener progressEndListener;
	boolean stopped;

	public PkInviteProgressView(Context context) {
		this(context, null);
	}

	public PkInviteProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkInviteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public PkInviteProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initPaints(context);
	}

	private void initPaints(Context context) {
		int sweepWidth = DensityUtils.dp2px(6);
		strokeWidth = DensityUtils.dp2px(4);

		ringPaint = new Paint();
		ringPaint.setColor(context.getResources().getColor(R.color.pk_invite_ring));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setAntiAlias(true);
		ringPaint.setStrokeWidth(strokeWidth);

		sweepPaint = new Paint();
		sweepPaint.setColor(context.getResources().getColor(R.color.accent_pink));
		sweepPaint.setStyle(Paint.Style.STROKE);
		sweepPaint.setAntiAlias(true);
		sweepPaint.setStrokeWidth(sweepWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(arcBounds, 0, 360, false, ringPaint);
		// -90 degrees is the top of the circle, and a positive sweep runs clockwise.
		canvas.drawArc(arcBounds, -90, sweepAngle, false, sweepPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is used for both sides so the view is square. The arc bounds are inset by
		// strokeWidth on every side, e.g. a 100px view with a 12px stroke gives bounds from 12 to
		// 88.
		setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
		int origin = getMeasuredWidth();
		arcBounds = new RectF();
		arcBounds.left = strokeWidth;
		arcBounds.top = strokeWidth;
		arcBounds.right = origin - strokeWidth;
		arcBounds.bottom = origin - strokeWidth;
	}

	public void setInterval(int intervalMillis) {
		this.duration = intervalMillis;
	}

	public void setProgressColor(@ColorInt int color) {
		// Recolours only the background ring; the sweep keeps accent_pink.
		ringPaint.setColor(color);
	}

	public void setProgressEndListener(ProgressEndListener l) {
		this.progressEndListener = l;
	}

	public void startAnimation() {
		// Listeners are removed before cancelling so the old animator's cancel does not reach its
		// end listener.
		if (animator != null) {
			animator.removeAllListeners();
			animator.cancel();
		}
		sweepAngle = 0;
		stopped = false;
		animator = ValueAnimator.ofInt(0, 360);
		// With the 90,000 ms default the arc grows about one degree every 250 ms.
		animator.setDuration(duration);
		animator.addUpdateListener(animation -> {
			sweepAngle = (int) animation.getAnimatedValue();
			postInvalidate();
		});
		animator.addListener(new PkInviteAnimatorListener(this));
		animator.start();
	}

	public void stop() {
		// stopped is set before cancel, which delivers the animator's cancel and end callbacks
		// right away, so the listener already sees it as true.
		stopped = true;
		if (animator != null) {
			animator.cancel();
		}
	}

	public interface ProgressEndListener {

		void onProgressEnd();
	}
}
