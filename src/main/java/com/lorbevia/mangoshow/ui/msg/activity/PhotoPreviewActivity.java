/*
 * Full-screen preview of one image: the URL arrives in the "photo" extra, MangoImageLoader loads
 * it into a PhotoView, and a tap on the photo closes the screen.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.luck.picture.lib.photoview.PhotoView;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseActivity;

public class PhotoPreviewActivity extends BaseActivity {

    PhotoView mPhotoPv;

    private String photoUrl;

    /**
     * The "photo" key must match the one initData reads.
     */
    public static Intent newIntent(Context context, String photo) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("photo", photo);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mPhotoPv.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
        // Uses the photoUrl read in initData, so initData must have run first.
        new MangoImageLoader.ImageLoaderBuilder(this).build().display(photoUrl, mPhotoPv);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra("photo");
    }
}
