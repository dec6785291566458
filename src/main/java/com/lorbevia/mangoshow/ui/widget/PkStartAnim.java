/*
 * Overlay for the PK start sequence: show() makes the view visible and decodes an SVGA asset with
 * a listener that receives this view, and bind() fills the left and right user cards with avatar,
 * short id and name. The enter animation fades both cards in while sliding them from beyond each
 * side toward the centre. The exit animation plays the same properties in reverse. hide() hides
 * the view, stops the SVGA and cancels both animator sets, so it can be called at any point of the
 * sequence.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.DensityUtils;

public class PkStartAnim extends FrameLayout {

    SVGAImageView svgaView;
    AnimatorSet exitAnimator;
    private LinearLayoutCompat leftUserLayout;
    private LinearLayoutCompat rightUserLayout;
    private AppCompatImageView leftAvatar;
    private AppCompatImageView rightAvatar;
    private AppCompatTextView leftShortId;
    private AppCompatTextView rightShortId;
    private AppCompatTextView leftName;
    private AppCompatTextView rightName;
    private Context context;
    /**
     * Slide distance and resting offset in pixels, from 130 and 15 passed through
     * DensityUtils.dp2px.
     */
    private int slideWidth;
    private int slideMargin;
    private SVGAParser svgaLoader;
    private AnimatorSet enterAnimator;

    public PkStartAnim(@NonNull Context context) {
        this(context, null);
    }

    public PkStartAnim(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkStartAnim(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PkStartAnim(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initDimens and initViews must run before the builders, because the animators capture
        // slideWidth and slideMargin by value and target the layouts found during inflation.
        initDimens(context);
        initViews(context);
        buildEnterAnimator();
        buildExitAnimator();
    }

    private void initDimens(@NonNull Context context) {
        this.context = context;
        slideWidth = DensityUtils.dp2px(130);
        slideMargin = DensityUtils.dp2px(15);
        svgaLoader = new SVGAParser(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.widget_pk_start_anim, this);
        svgaView = view.findViewById(R.id.pk_start_svga);
        leftUserLayout = view.findViewById(R.id.pk_start_left_user_layer);
        leftAvatar = view.findViewById(R.id.pk_start_left_avatar);
        leftName = view.findViewById(R.id.pk_start_left_name);
        leftShortId = view.findViewById(R.id.pk_start_left_short_id);
        rightUserLayout = view.findViewById(R.id.pk_start_right_user_layer);
        rightAvatar = view.findViewById(R.id.pk_start_right_avatar);
        rightName = view.findViewById(R.id.pk_start_right_name);
        rightShortId = view.findViewById(R.id.pk_start_right_short_id);
    }

    private void buildEnterAnimator() {
        ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(leftUserLayout, "alpha", 0f, 1f);
        ObjectAnimator rightAlpha = ObjectAnimator.ofFloat(rightUserLayout, "alpha", 0f, 1f);
        // The left card moves from -slideWidth to +slideMargin and the right card mirrors it. If
        // dp2px gave 390 and 45, the left card would travel 435 px and rest 45 px right of its
        // layout position.
        ObjectAnimator leftTranslation = ObjectAnimator.ofFloat(leftUserLayout, "translationX", -slideWidth, slideMargin);
        ObjectAnimator rightTranslation = ObjectAnimator.ofFloat(rightUserLayout, "translationX", slideWidth, -slideMargin);

        enterAnimator = new AnimatorSet();
        // With the 300 ms delay and the 1000 ms duration, the cards settle 1.3 s after start(). An
        // interpolator factor above 1 makes the motion begin slowly and end fast.
        enterAnimator.setStartDelay(300);
        enterAnimator.setDuration(1000);
        enterAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
        enterAnimator.playTogether(leftAlpha, rightAlpha, leftTranslation, rightTranslation);
        enterAnimator.addListener(new PkStartDelayedStarter(this));
    }

    private void buildExitAnimator() {
        ObjectAnimator leftAlpha = ObjectAnimator.ofFloat(leftUserLayout, "alpha", 1f, 0f);
        ObjectAnimator rightAlpha = ObjectAnimator.ofFloat(rightUserLayout, "alpha", 1f, 0f);
        // Starts from the enter set's end values, so running exit after a finished enter moves the
        // cards off-screen without a jump.
        ObjectAnimator leftTranslation = ObjectAnimator.ofFloat(leftUserLayout, "translationX", slideMargin, -slideWidth);
        ObjectAnimator rightTranslation = ObjectAnimator.ofFloat(rightUserLayout, "translationX", -slideMargin, slideWidth);

        exitAnimator = new AnimatorSet();
        exitAnimator.setDuration(450);
        exitAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
        exitAnimator.playTogether(leftAlpha, rightAlpha, leftTranslation, rightTranslation);
    }

    private void playSvga() {
        // The SVGAParser created once in initDimens serves every show() call.
        svgaLoader.decodeFromAssets("svga/pk_start.svga", new PkStartSvgaLoadListener(this));
    }

    final void startEnterAnimation() {
        // Visibility is set before start() so that the cards render while their alpha rises from
        // 0.
        leftUserLayout.setVisibility(VISIBLE);
        rightUserLayout.setVisibility(VISIBLE);
        enterAnimator.start();
    }

    public void bind(PkUser left, PkUser right) {
        loadAvatar(left.getAvatar(), leftAvatar);
        loadAvatar(right.getAvatar(), rightAvatar);
        setShortIdText(left.getShortId(), leftShortId);
        setShortIdText(right.getShortId(), rightShortId);

        leftName.setText(left.getUsername());
        rightName.setText(right.getUsername());
    }

    private void loadAvatar(String avatar, AppCompatImageView leftAvatar) {
        // A new circle-cropped loader is built on each call. The parameter named leftAvatar is
        // only the target view, and it receives the right avatar too.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.ic_default_pk_avatar);
        builder.setErrorId(R.drawable.ic_pk_default_head);
        MangoImageLoader loader = builder.build();
        loader.display(avatar, leftAvatar);
    }

    private void setShortIdText(long id, AppCompatTextView shortId) {
        // The localized pattern is applied in the default locale to the id boxed as a Long, so its
        // specifier must accept an integer. A mismatch throws IllegalFormatConversionException.
        shortId.setText(String.format(context.getString(R.string.live_user_short_id), id));
    }

    /**
     * show pk start animation.
     */
    public void show() {
        setVisibility(VISIBLE);
        playSvga();
    }

    public void hide() {
        // Cancelling leaves the cards at their current alpha and offset. The enter animators carry
        // explicit start values, so a later enter run begins from those values rather than from
        // where the cancel left off.
        setVisibility(GONE);
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
        if (enterAnimator != null) {
            enterAnimator.cancel();
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
        }
    }
}
