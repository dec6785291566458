/*
 * Centered dialog of 300 by 320 dp that loads an SVGA animation from a URL. newInstance stores the
 * URL under the "car" key, and onCreate reads it back and creates the SVGAParser. onCreateDialog
 * binds the views, sizes the window and starts decodeFromURL, which delivers its result to
 * CarPreviewSvgaCallback. The OK button only dismisses the dialog.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class CarPreviewDialog extends BaseDialog {
    SVGAImageView mPreviewSiv;
    private Context context;
    private SVGAParser parser;
    private String url;
    private Unbinder unbinder;

    public static CarPreviewDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        // The key is "car" even though the value is a URL; onCreate reads the same key.
        bundle.putString("car", url);
        CarPreviewDialog dialog = new CarPreviewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void loadPreview() {
        URL previewUrl;
        try {
            previewUrl = new URL(this.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            previewUrl = null;
        }
        if (previewUrl != null) {
            // Relies on the parser that onCreate created, which runs before onCreateDialog calls
            // this.
            this.parser.decodeFromURL(previewUrl, new CarPreviewSvgaCallback(this));
        }
    }

    void onOkClick(View view) {
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getContext();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.url = arguments.getString("car");
        }
        this.parser = new SVGAParser(this.context);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(this.getActivity(), R.layout.dialog_car_preview, null);
        this.unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(this.context, R.style.MangoCenterDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setLayout(DensityUtils.dpToPx(300), DensityUtils.dpToPx(320));
        // Loading starts only after ButterKnife.bind, so the bound views exist before any decode
        // result reaches the callback.
        this.loadPreview();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }
}
