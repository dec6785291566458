// Stand-in for Fresco's DraweeView: an ImageView that its controller loads into.
package com.facebook.drawee.view;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    public DraweeView(Context context) {
        super(context);
    }

    public void setController(DraweeController controller) {
        if (controller != null) {
            controller.attach(this);
        }
    }
}
