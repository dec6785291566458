/*
 * Bottom dialog fragment offering take-photo, from-album and cancel rows. Callers set the
 * listeners and the take-photo visibility before the dialog is shown. onCreateDialog inflates the
 * layout, binds the row views through ButterKnife, applies those flags and keeps the Unbinder so
 * onDestroyView can release the bindings. onClick forwards each click, by view id, to the matching
 * listener.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

public class ChoosePhotoDialog extends BaseDialog {
    AppCompatTextView mTakePhotoTv;
    AppCompatTextView mFromAlbumTv;

    private Unbinder unbinder;

    private View.OnClickListener cancelListener;
    private View.OnClickListener takePhotoListener;
    private View.OnClickListener fromAlbumListener;
    /**
     * These flags are read only inside onCreateDialog, so changing them after the dialog is built
     * does not affect the open dialog.
     */
    private boolean takePhotoVisible = true;
    private boolean fromAlbumVisible = true;

    public static ChoosePhotoDialog newInstance() {
        return new ChoosePhotoDialog();
    }

    public void setTakePhotoVisible(boolean visible) {
        takePhotoVisible = visible;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setTakePhotoListener(View.OnClickListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void setFromAlbumListener(View.OnClickListener fromAlbumListener) {
        this.fromAlbumListener = fromAlbumListener;
    }

    /**
     * Each listener is optional: a click on a row whose listener is null does nothing, and any
     * other id is ignored. The dialog is not dismissed here, so a listener that wants it closed
     * must close it itself.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_photo_tv:
                if (takePhotoListener != null) {
                    takePhotoListener.onClick(view);
                }
                break;
            case R.id.from_album_tv:
                if (fromAlbumListener != null) {
                    fromAlbumListener.onClick(view);
                }
                break;
            case R.id.cancel_tv:
                if (cancelListener != null) {
                    cancelListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_choose_photo, null);
        // Binding must come before the setVisibility calls below, because binding is what fills
        // mTakePhotoTv and mFromAlbumTv.
        unbinder = ButterKnife.bind(this, root);

        Dialog dialog = new Dialog(getContext(), R.style.MangoBottomDialog);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog is full width, as tall as its
        // content and pinned to the bottom.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);

        mTakePhotoTv.setVisibility(takePhotoVisible? View.VISIBLE : View.GONE);
        mFromAlbumTv.setVisibility(fromAlbumVisible? View.VISIBLE : View.GONE);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if the dialog was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
