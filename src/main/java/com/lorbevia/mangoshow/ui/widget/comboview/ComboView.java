/*
 * Combo counter badge. The first hit scales the view in, then starts the ring countdown and a text
 * pulse. Further hits while running restart both. When the ring completes, the view scales out and
 * goes GONE. ComboProgress reports back through ComboViewListener, and the ends of the show and
 * hide animations arrive through ComboShowAnimListener and ComboHideAnimListener, which read the
 * package-visible running flag and listener.
 */
package com.lorbevia.mangoshow.ui.widget.comboview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mangoshow.R;

public class ComboView extends FrameLayout {

    private final ComboProgress progress;
    private final AppCompatTextView comboText;
    private AnimatorSet animatorSet;
    private AnimatorSet showAnimatorSet;
    /**
     * Set by the first hit; cleared by dismiss or when the hide animation ends. It decides whether
     * a hit restarts the combo or shows it afresh.
     */
    boolean running;
    ComboListener listener;

    public ComboView(@NonNull Context context) {
        this(context, null);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = View.inflate(context, R.layout.combo_view, this);
        progress = view.findViewById(R.id.combo_progress);
        comboText = view.findViewById(R.id.combo_text);
        progress.setOnComboListener(new ComboViewListener(this));
    }

    //脉冲
    final void startPulse() {
        progress.startAndNotify();
        // Values 1, 1.5, 1 with repeat count 2 swell and shrink the text three times, 1000 ms
        // each.
        animatorSet = animateScale(comboText, 1000, 2, 1, 1.5f, 1f);
    }

    //开始Combo接龙
    public void onComboHit() {
        if (running) {
            if (animatorSet != null) {
                // Cancel followed by start replays the pulse from its first frame.
                animatorSet.cancel();
                animatorSet.start();
            }
            // Uses start rather than startAndNotify, so onProgressStart is reported once per
            // combo, not once per hit.
            progress.start();
        } else {
            running = true;
            show();
        }
    }

    //播放开始动画
    private void show() {
        setVisibility(VISIBLE);
        showAnimatorSet = animateScale(this, 300, 0, 0.0f, 1.0f);
        showAnimatorSet.addListener(new ComboShowAnimListener(this));
    }

    //移除
    public void dismiss() {
        // Unlike stop, dismiss hides at once with no scale-out, so onProgressEnd is not reported.
        cancelShow();
        progress.reset();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        running = false;
        setVisibility(GONE);
    }

    //停止计时并且隐藏
    public void stop() {
        cancelShow();
        progress.reset();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        hide();
    }

    private void cancelShow() {
        if (showAnimatorSet != null) {
            // Listeners are removed before cancel; otherwise cancelling would fire onAnimationEnd
            // and ComboShowAnimListener would start the pulse.
            showAnimatorSet.removeAllListeners();
            showAnimatorSet.cancel();
            showAnimatorSet = null;
        }
    }

    //播放结束动画
    final void hide() {
        // running stays true until this animation ends, so a hit during the scale-out restarts the
        // pulse and ring instead of reshowing.
        animateScale(this, 300, 0, 1.0f, 0.0f)
                .addListener(new ComboHideAnimListener(this));
    }

    /**
     * 播放动画 - 放大与缩小
     * @param duration 播放时长
     * @param values 如果只有两个值，则为起点和终点;如果有三个值，则中间参数为中点，规则与动画一致
     */
    private AnimatorSet animateScale(View view, long duration, int repeatCount, float... values) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", values);
        scaleX.setRepeatCount(repeatCount);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", values);
        scaleY.setRepeatCount(repeatCount);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(duration);
        // Each call builds and starts a new set; callers keep the returned set when they need to
        // cancel it later.
        animatorSet.start();
        return animatorSet;
    }

    public interface ComboListener {
        void onProgressEnd();

        void onProgressStart();
    }

    public void setOnComboListener(ComboListener listener) {
        this.listener = listener;
    }
}
