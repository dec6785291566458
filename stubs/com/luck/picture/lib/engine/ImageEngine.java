// Stand-in for PictureSelector's ImageEngine: how the selector's own screens load images (the stand-in hands picking to the system picker, which loads its own).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String path, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String path, ImageView imageView);
}
