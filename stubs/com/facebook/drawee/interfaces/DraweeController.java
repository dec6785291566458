// Stand-in for Fresco's DraweeController: a view hands itself to the controller, which loads into it.
package com.facebook.drawee.interfaces;

import com.facebook.drawee.view.DraweeView;

public interface DraweeController {
    void attach(DraweeView<?> view);
}
