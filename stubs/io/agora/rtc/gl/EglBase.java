// Stand-in for Agora RTC 3.x EglBase: only the shareable-context handle that renderers are initialised with; no GL.
package io.agora.rtc.gl;

public abstract class EglBase {

    /** A context other EGL users can share; the stand-in has no native context behind it. */
    public static class Context {
    }

    public static EglBase create() {
        Context context = new Context();
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
                // No native EGL context was created.
            }
        };
    }

    public abstract Context getEglBaseContext();

    public abstract void release();
}
