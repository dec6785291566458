/*
 * Plays a full-screen level-up animation with the new level drawn into it, then closes itself.
 * createWithLevel stores the level in the arguments and onCreate reads it back. onCreateDialog
 * inflates and binds the layout, stretches the window, starts decoding the bundled SVGA asset and
 * attaches a playback callback. When decoding completes, the level text is injected and the
 * animation started, and onFinished dismisses the dialog once playback ends.
 */
package com.lorbevia.mangoshow.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.DensityUtils;

public class LevelUpgradeDialog extends BaseDialog {

    /**
     * Filled by LevelUpgradeDialog_ViewBinding and set back to null on unbind, a state the decode
     * callback checks before touching it.
     */
    SVGAImageView mLevelUpgradeSiv;

    private Unbinder unbinder;

    int level;
    /**
     * Captured in onCreateDialog so playLevelSvga and its decode callback can load assets and
     * strings; it must be set before playLevelSvga runs.
     */
    Context context;

    public static LevelUpgradeDialog createWithLevel(int level) {
        Bundle args = new Bundle();
        args.putInt("level", level);
        LevelUpgradeDialog fragment = new LevelUpgradeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getInt yields 0 when no level was stored, which happens only if the fragment was not
        // made through createWithLevel.
        level = args.getInt("level");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        context = getContext();
        View view = View.inflate(context, R.layout.dialog_lv_upgrade, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(context, R.style.FullScreenDialogFragmentTheme);
        dialog.setContentView(view);

        // -1 is MATCH_PARENT in both directions, so the animation window covers the whole screen.
        dialog.getWindow().setLayout(-1, -1);
        playLevelSvga();
        bindSvgaCallback();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mLevelUpgradeSiv, so a decode result that arrives afterwards returns
        // without touching the view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Ends the dialog when the animation finishes; pause, step and repeat events are ignored.
     */
    private void bindSvgaCallback() {
        mLevelUpgradeSiv.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    /**
     * Decodes svga/level_upgrade.svga from assets; nothing plays until onComplete runs, and
     * onError leaves the dialog as it is.
     */
    private void playLevelSvga() {
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("svga/level_upgrade.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Skips the result if the view has been unbound or an animation is already
                // running, so a late or repeated completion does not restart playback.
                if (mLevelUpgradeSiv == null || mLevelUpgradeSiv.isAnimating()) {
                    return;
                }

                // Put the new level into the animation's "num" text slot.
                SVGADynamicEntity textEntity = new SVGADynamicEntity();
                final TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.parseColor("#FFFFFF"));
                // The size is 20dp converted to pixels, so the text keeps the same physical size
                // across screen densities.
                textPaint.setTextSize(DensityUtils.dpToPx(20));
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf");
                textPaint.setTypeface(typeface);
                // With level 5, the drawn text is level_upgrade_tips formatted with 5, painted
                // white in the bundled condensed font.
                textEntity.setDynamicText(String.format(context.getString(R.string.level_upgrade_tips), level), textPaint, "num");
                SVGADrawable drawable = new SVGADrawable(videoItem, textEntity);
                mLevelUpgradeSiv.setImageDrawable(drawable);
                mLevelUpgradeSiv.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }
}
