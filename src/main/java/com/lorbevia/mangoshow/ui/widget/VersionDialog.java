/*
 * Shows an app-update prompt built from a VersionInfo passed through the fragment arguments, and
 * lets a caller-supplied listener start the update. newInstance packs the info into the arguments,
 * onCreate reads it back, and onCreateDialog inflates the layout, binds the views and makes the
 * prompt undismissable when the update is forced. Tapping update calls onUpdate directly when
 * storage permission is not needed or is already held. Otherwise it requests permission, and
 * onRequestPermissionsResult calls onUpdate only once every requested permission is granted.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.VersionInfo;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.util.AppInfo;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.PermissionUtil;

public class VersionDialog extends BaseDialog {

    /**
     * Ties the permission result back to the request made in startUpdate; results with other codes
     * are ignored.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 100;

    private VersionInfo versionInfo;
    private Context context;

    AppCompatTextView updateInfoTv;

    AppCompatTextView updateTv;

    AppCompatTextView cancelTv;

    /**
     * Storing the info in the arguments rather than a field lets it survive the system re-creating
     * the fragment.
     */
    public static VersionDialog newInstance(VersionInfo versionInfo) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("version_info", versionInfo);
        final VersionDialog fragment = new VersionDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            versionInfo = bundle.getParcelable("version_info");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View layout = View.inflate(getActivity(), R.layout.fragment_version_dialog, null);
        // Must run before the listeners below, since this is what fills cancelTv, updateTv and
        // updateInfoTv.
        ButterKnife.bind(this, layout);

        final Dialog dialog = new Dialog(getContext(), R.style.Dialog_Custom);
        dialog.setContentView(layout);
        // Fixed width of 300dp converted to pixels, with the height fitting the content.
        dialog.getWindow()
              .setLayout(DensityUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);

        cancelTv.setOnClickListener(v -> dismiss());
        updateTv.setOnClickListener(v -> startUpdate());

        // Without version info, the tips text and the cancel behaviour stay at their defaults.
        if (versionInfo != null) {
            updateInfoTv.setText(versionInfo.getUpdateTips()==null? "" : versionInfo.getUpdateTips());
            // A forced update hides cancel and blocks every dismissal path: the cancelable flag,
            // an outside touch and the back key.
            if (versionInfo.isForce()) {
                cancelTv.setVisibility(View.GONE);
                setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Returning true for back consumes the key, so the dialog stays open; any other
                // key returns false and is handled normally.
                dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
            } else {
                cancelTv.setVisibility(View.VISIBLE);
                setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }

        return dialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_PERMISSION:
                // Counts granted entries; the listener fires only when every entry was granted,
                // for example 2 of 2. An empty array fails the length check and counts as not
                // granted.
                int permissionGranted = 0;
                for (int permission : grantResults) {
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted++;
                    }
                }
                if (grantResults.length > 0 && permissionGranted == grantResults.length && updateListener != null) {
                    updateListener.onUpdate();
                }
                break;
        }
    }

    private void startUpdate() {
        // When AppInfo reports that no storage permission is needed, the update starts at once
        // without asking.
        if(AppInfo.noStoragePermissionNeeded()) {
            if(updateListener!=null)
                updateListener.onUpdate();
            return;
        }

        final String[] permissions = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // 需要动态获取存储空间读写授权
        if (PermissionUtil.hasPermissions(context, permissions)) {
            if (updateListener != null) {
                updateListener.onUpdate();
            }
        } else {
            // The matching request code lets onRequestPermissionsResult pick up this result.
            PermissionUtil.requestPermissions(this,
                                              permissions,
                                              REQUEST_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    /**
     * Set by the caller; if it is null, tapping update may still ask for permission, but nothing
     * starts.
     */
    private VersionDialog.UpdateListener updateListener;

    public void setUpdateListener(VersionDialog.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener {
        void onUpdate();
    }
}
