/*
 * Shows floating "like" hearts. Each heart is an ImageView added at the bottom centre, faded and
 * scaled in, flown along a random cubic Bezier curve to the top edge while fading out, and removed
 * when its animation ends. initResources must run before any heart is added, because it fills the
 * drawables, layout params and interpolators and starts a ticker thread. The ticker sends a
 * message every 500 ms, and the handler releases one pending like per message. stop clears running
 * so the ticker leaves its loop.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Function: 爱心点赞
 */
public class LoveLikeLayout extends RelativeLayout {
    /**
     * Created in the three-argument constructor; receives ticks from HeartTickThread and bitmap
     * lists with what 1.
     */
    Handler handler;
    /**
     * When non-empty, addHeart picks from these instead of the built-in drawables, and
     * updateHeartSize sizes hearts from the first entry.
     */
    List<Bitmap> bitmaps;
    /**
     * initResources fills indices 0 to 2, which is why addHeart draws with nextInt(3).
     */
    private Drawable[] drawables;
    /**
     * One interpolator is picked at random per heart and applies to its whole animation.
     */
    private Interpolator[] interpolators;
    private Interpolator linearInterpolator = new LinearInterpolator();

    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    private int heartWidth;
    private int heartHeight;
    private int measuredWidth;
    private int measuredHeight;
    private Random random;
    /**
     * Polled by the ticker thread on each pass; set true in the constructor and cleared by stop or
     * setRun(false).
     */
    boolean running;
    private RelativeLayout.LayoutParams heartParams;
    /**
     * Likes waiting to be shown; the handler releases one per tick.
     */
    int pendingLikes;
    private boolean initialized;
    private Context context;

    public LoveLikeLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public LoveLikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * 是否继续
     */
    public void setRun(boolean run) {
        this.running = run;
    }

    /**
     * 画动画
     *
     * @param target target
     * @return Animator
     */
    private Animator createHeartAnimator(View target) {
        // A 500 ms fade-and-scale, then the 3000 ms Bezier flight, played one after the other.
        AnimatorSet set = createFadeScaleAnimator(target);
        ValueAnimator mBezierAnimator = createPathAnimator(target);
        AnimatorSet set1 = new AnimatorSet();
        set1.playSequentially(set);
        set1.playSequentially(set, mBezierAnimator);

        // nextInt(4) picks index 0 to 3, so interpolators must already be filled by initResources;
        // an AnimatorSet interpolator is applied to every child animation.
        set1.setInterpolator(interpolators[random.nextInt(4)]);
        set1.setTarget(target);
        return set1;
    }

    /**
     * 透明度动画
     *
     * @param target target
     * @return AnimatorSet
     */
    private AnimatorSet createFadeScaleAnimator(View target) {
        // Alpha and both scales run from 0.2 to 1.0 together, so the heart grows in from a fifth
        // of its size.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.2f, 1.0f);

        AnimatorSet fadeScaleSet = new AnimatorSet();
        fadeScaleSet.setDuration(500);
        fadeScaleSet.setInterpolator(new LinearInterpolator());
        fadeScaleSet.playTogether(alpha, scaleX, scaleY);
        fadeScaleSet.setTarget(target);
        return fadeScaleSet;
    }

    /**
     * 轨迹动画
     *
     * @param target target
     * @return ValueAnimator
     */
    private ValueAnimator createPathAnimator(View target) {
        // point2 uses the full random height range and point1 half of it; the evaluator receives
        // point2 as its first control point.
        PointF point2 = randomControlPoint(2);
        PointF point1 = randomControlPoint(1);

        BezierPointEvaluator evaluator = new BezierPointEvaluator(point2, point1);
        // Start point is centred for the current heart width on the bottom edge, e.g. width 1080
        // and heart 75 give x (1080-75)/2 = 502.
        PointF point3 = new PointF((measuredWidth - heartWidth) / 2, measuredHeight - heartHeight);
        // End point is a random x on the top edge; before layout gives a width, the range falls
        // back to DensityUtils.dpToPx(110), because nextInt needs a positive bound.
        PointF point5 = new PointF(random.nextInt(getWidth() > 0 ? getWidth() : DensityUtils.dpToPx(110)), 0);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, point3, point5);
        valueAnimator.setDuration(3000);
        valueAnimator.setTarget(target);

        // Each frame moves the view to the evaluated point and fades it out.
        valueAnimator.addUpdateListener(new PointUpdateListener(this, target));
        return valueAnimator;
    }

    /**
     * 随机生成贝塞尔曲线控制点
     *
     * @param scale 纵坐标的除数
     * @return PointF
     */
    private PointF randomControlPoint(int scale) {
        PointF point = new PointF();
        // Keeps x below measuredWidth minus 100; when the view is 100 px wide or less (including 0
        // before measure), x falls to 0 to 9.
        if ((measuredWidth - 100) > 0) {
            point.x = random.nextInt(measuredWidth - 100);
        } else {
            point.x = random.nextInt(10);
        }
        if ((measuredHeight - 100) > 0) {
            // Dividing by scale pulls y toward the top: with height 600 and scale 2, a draw of 300
            // becomes 150.
            point.y = random.nextInt(measuredHeight - 100) / scale;
        } else {
            point.y = random.nextInt(10) / scale;
        }
        return point;
    }

    /**
     * All constructors end here, so random, running, bitmaps and handler are always set, and the
     * handler binds to the constructing thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    public LoveLikeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        random = new Random();
        running = true;
        bitmaps = new ArrayList<>();
        handler = new LoveHandler(this);
    }

    /**
     * Must be called before queueHeart or any tick adds a heart, since addHeart and the animators
     * read what is set here; each call also starts another ticker thread.
     */
    public void initResources() {
        initialized = true;
        drawables = new Drawable[4];
        Drawable drawable_xin = getResources().getDrawable(R.drawable.xin);
        Drawable drawable_lxin = getResources().getDrawable(R.drawable.lxin);
        Drawable drawable_mxin = getResources().getDrawable(R.drawable.mxin);

        drawables[0] = drawable_xin;
        drawables[1] = drawable_lxin;
        drawables[2] = drawable_mxin;

        // Default heart box before any bitmaps arrive; updateHeartSize replaces it.
        heartHeight = DensityUtils.dpToPx(21);
        heartWidth = DensityUtils.dpToPx(25);

        heartParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
        // Params place the heart bottom-centre until the path animator moves it with setX and
        // setY.
        heartParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        heartParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
        startTicker();
    }

    /**
     * Each call starts an independent thread, so two live tickers release pending likes twice as
     * fast.
     */
    public void startTicker() {
        new HeartTickThread(this).start();
    }

    /**
     * Sizes hearts from the first bitmap's pixel size halved and passed through
     * DensityUtils.dpToPx; e.g. a 100x80 bitmap gives dpToPx(50) by dpToPx(40). Exceptions are
     * swallowed, and new params reach only hearts added later.
     */
    final void updateHeartSize() {
        if (bitmaps != null && bitmaps.size() > 0) {
            try {
                heartWidth = DensityUtils.dpToPx(bitmaps.get(0).getWidth() / 2);
                heartHeight = DensityUtils.dpToPx(bitmaps.get(0).getHeight() / 2);
                heartParams = new RelativeLayout.LayoutParams(heartWidth, heartHeight);
                heartParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
                heartParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the path start point and control points, which stay at 0 until the first
        // measure.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }

    /**
     * Shows a heart at once unless likes are already pending; in that case the like joins the
     * queue that the ticker drains one per 500 ms.
     */
    public void queueHeart() {
        if (pendingLikes > 0) {
            pendingLikes++;
        } else {
            addHeart();
        }
    }

    final void addHeart() {
        // Caps the layer at 17 children; a heart beyond that is dropped, not queued.
        if (getChildCount() > 16) {
            return;
        }
        ImageView target = new ImageView(getContext());
        // Custom bitmaps take precedence; with an empty list the drawables from initResources must
        // exist.
        if (bitmaps.size() >= 1) {
            target.setImageBitmap(bitmaps.get(random.nextInt(bitmaps.size())));
        } else {
            target.setImageDrawable(drawables[random.nextInt(3)]);
        }
        // All hearts share the params object that is current when they are added.
        target.setLayoutParams(heartParams);
        //透明度变化、放大变化
        addView(target);
        Animator animator = createHeartAnimator(target);
        // Removing each finished heart keeps the child count under the cap.
        animator.addListener(new RemoveViewOnEndListener(this, target));
        animator.start();
    }

    /**
     * 结束
     */
    public void stop() {
        // Also drops ticks already posted; hearts already in flight keep animating.
        running = false;
        handler.removeCallbacksAndMessages(null);
    }


}
