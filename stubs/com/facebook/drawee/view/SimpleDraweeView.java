// Stand-in for Fresco's SimpleDraweeView.
package com.facebook.drawee.view;

import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * setImageURI here is ImageView's own, not Fresco's controller-building one.
 */
public class SimpleDraweeView extends DraweeView<GenericDraweeHierarchy> {
    public SimpleDraweeView(Context context) {
        super(context);
    }
}
