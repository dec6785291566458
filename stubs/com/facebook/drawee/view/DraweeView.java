// Stand-in for Fresco's DraweeView: an ImageView that its controller loads into.
package com.facebook.drawee.view;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

public class DraweeView<DH extends DraweeHierarchy> extends ImageView {
    private DraweeController controller;

    public DraweeView(Context context) {
        super(context);
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.attach(this);
        }
    }

    public DraweeController getController() {
        return controller;
    }
}
