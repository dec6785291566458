// Stand-in for Fresco's entry point: Fresco's image pipeline needs native memory and codecs that
// don't load on the JVM under Robolectric, so this renderer is not rebuilt. See PipelineDraweeControllerBuilder.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        if (appContext == null) {
            throw new NullPointerException("Fresco.initialize was not called");
        }
        return new PipelineDraweeControllerBuilder(appContext);
    }
}
