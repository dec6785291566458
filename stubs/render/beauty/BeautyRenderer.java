// Stand-in for the app's FaceUnity beauty renderer (an FURenderer-style wrapper): no face engine; textures pass through unchanged and every parameter is kept (getParams).
package render.beauty;

import android.content.Context;

import com.faceunity.entity.Effect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import beauty.config.EffectConfig;

public class BeautyRenderer {

    private static volatile boolean initialized;

    /** Told when an effect bundle has been loaded, with its bundle handle (0 for the empty effect). */
    public interface Callback {
        void onBundleLoadComplete(int bundleId);
    }

    /** Told about face tracking: a status code and the number of faces found. */
    public interface ErrorListener {
        void onFaceStatus(int status, int faceCount);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void releaseEngine() {
        initialized = false;
    }

    private final Map<String, Object> params = new HashMap<>();
    private final Callback callback;
    private Effect effect;
    private int nextBundleId;

    private BeautyRenderer(Builder builder) {
        callback = builder.callback;
        params.put("InputTextureType", builder.inputTextureType);
        params.put("MaxFaces", builder.maxFaces);
        params.put("InputOrientation", builder.inputOrientation);
        params.put("CreateEglContext", builder.createEglContext);
    }

    /** Returns the input texture: the stand-in draws no beauty on it. */
    public int processTexture(int textureId, int width, int height) {
        params.put("Width", width);
        params.put("Height", height);
        return textureId;
    }

    /** Returns 0 (no output texture): the stand-in does not process camera bytes. */
    public int processFrame(byte[] frame, int width, int height) {
        params.put("Width", width);
        params.put("Height", height);
        return 0;
    }

    public void setSize(int width, int height) {
        params.put("Width", width);
        params.put("Height", height);
    }

    public void setBlur(int intensity) {
        params.put("Blur", intensity);
    }

    public void loadEffect(Effect effect) {
        this.effect = effect;
        params.put("MaxFaces", effect.getMaxFace());
        EffectConfig.setCurrentEffect(effect);
        int bundleId = effect.getPath() == null || effect.getPath().isEmpty() ? 0 : ++nextBundleId;
        if (callback != null) {
            callback.onBundleLoadComplete(bundleId);
        }
    }

    public void clearEffect() {
        effect = null;
        EffectConfig.setCurrentEffect(null);
    }

    public Effect getEffect() {
        return effect;
    }

    public void release() {
        effect = null;
    }

    /** Every value set so far, keyed by setter name without "set" (e.g. "ColorLevel", "MaxFaces", "Width"). */
    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public void setFilterName(String name) { params.put("FilterName", name); }
    public void setFilterIntensity(float v) { params.put("FilterIntensity", v); }
    public void setFilterLevel(int v) { params.put("FilterLevel", v); }
    public void setColorLevel(float v) { params.put("ColorLevel", v); }
    public void setBlurLevel(float v) { params.put("BlurLevel", v); }
    public void setRedLevel(float v) { params.put("RedLevel", v); }
    public void setEnlargeEyes(float v) { params.put("EnlargeEyes", v); }
    public void setBrightEyes(float v) { params.put("BrightEyes", v); }
    public void setBeautyTeeth(float v) { params.put("BeautyTeeth", v); }
    public void setMouthShape(float v) { params.put("MouthShape", v); }
    public void setThinNose(float v) { params.put("ThinNose", v); }
    public void setForehead(float v) { params.put("Forehead", v); }
    public void setChin(float v) { params.put("Chin", v); }
    public void setCheekThin(float v) { params.put("CheekThin", v); }
    public void setCheekNarrow(float v) { params.put("CheekNarrow", v); }
    public void setCheekSmall(float v) { params.put("CheekSmall", v); }
    public void setCheekV(float v) { params.put("CheekV", v); }

    public static class Builder {

        private int inputTextureType;
        private int maxFaces = 1;
        private int inputOrientation;
        private boolean createEglContext;
        private Callback callback;

        public Builder(Context context) {
            // The stand-in loads no bundles from assets, so it needs no context.
        }

        public Builder setInputTextureType(int type) { inputTextureType = type; return this; }
        public Builder setMaxFaces(int maxFaces) { this.maxFaces = maxFaces; return this; }
        public Builder setInputOrientation(int orientation) { inputOrientation = orientation; return this; }
        public Builder setCreateEglContext(boolean create) { createEglContext = create; return this; }
        public Builder setCallback(Callback callback) { this.callback = callback; return this; }
        public Builder setErrorListener(ErrorListener listener) { return this; }

        public BeautyRenderer build() {
            return new BeautyRenderer(this);
        }
    }
}
