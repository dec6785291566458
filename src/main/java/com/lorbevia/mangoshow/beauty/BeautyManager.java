/*
 * Wraps one BeautyRenderer for camera frames. The constructors set up the shared engine and build
 * the renderer. start and stop control whether processFrame sends frames through it. The apply,
 * reset and default methods push beauty parameters, filters and effects into it, and
 * applyStoredBeauty reads saved beauty values and the chosen filter from the repositories and
 * applies them. Teardown takes two calls in order: release frees the renderer held in kit, then
 * destroy queues release of the shared engine and drops kit.
 */
package com.lorbevia.mangoshow.beauty;

import render.beauty.BeautyRenderer;

import android.content.Context;

import com.faceunity.entity.Filter;
import com.faceunity.entity.Effect;
import com.lorbevia.mangoshow.data.repository.BeautyRepo;
import com.lorbevia.mangoshow.data.repository.FilterRepo;
import com.lorbevia.mangoshow.util.TaskExecutor;

import java.util.List;

public class BeautyManager {

    private final String tag = "BeautyFilter";

    /**
     * Set by the constructor and cleared by destroy. Only setBlur, applyFilter and release check
     * it for null; the other methods dereference it directly, so they must not run after destroy.
     */
    private BeautyRenderer kit;

    /**
     * Set between start and stop, i.e. while the local preview surface exists.
     */
    private volatile boolean started;

    /**
     * Read by processFrame to choose between the texture path and the byte path. It defaults to 0,
     * which takes the byte path until setPreviewType(1) is called.
     */
    private int previewType;

    /**
     * Same as the full constructor with no callback and no error listener.
     */
    public BeautyManager(Context context, int maxFaces) {
        this(context, maxFaces, null);
    }

    public BeautyManager(Context context, int maxFaces, BeautyRenderer.Callback callback) {
        this(context, maxFaces, callback, null);
    }

    /**
     * The engine is static and shared, so it is initialized only if no earlier instance did so.
     * Each instance then builds its own renderer, which creates its own EGL context because of
     * setCreateEglContext(true).
     */
    public BeautyManager(Context context, int maxFaces, BeautyRenderer.Callback callback, BeautyRenderer.ErrorListener errorListener) {
        if (!BeautyRenderer.isInitialized()) {
            BeautyRenderer.init(context);
        }
        BeautyRenderer.Builder builder = new BeautyRenderer.Builder(context);
        builder.setInputTextureType(2);
        builder.setMaxFaces(maxFaces);
        builder.setInputOrientation(1);
        builder.setCreateEglContext(true);
        builder.setCallback(callback);
        builder.setErrorListener(errorListener);
        kit = builder.build();
    }

    public void setBlur(int intensity) {
        if (kit != null) {
            kit.setBlur(intensity);
        }
    }

    /**
     * Unlike processFrame, this sends the texture to the renderer whether or not start was called.
     */
    public int processTexture(int textureId, int frameWidth, int frameHeight) {
        return kit.processTexture(textureId, frameWidth, frameHeight);
    }

    /**
     * Camera frames pass through (the texture id comes back) unless started. Preview type 1 feeds
     * the texture to the renderer, any other type the NV21 bytes.
     */
    public int processFrame(byte[] frame, int textureId, int frameWidth, int frameHeight) {
        if (!started) {
            return textureId;
        }
        return previewType == 1 ? kit.processTexture(textureId, frameWidth, frameHeight)
                : kit.processFrame(frame, frameWidth, frameHeight);
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    /**
     * started is volatile, so a start or stop called on another thread is seen by the next
     * processFrame call.
     */
    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setSize(int width, int height) {
        kit.setSize(width, height);
    }

    /**
     * A null effect is ignored and the current effect stays in place; clearEffect is what removes
     * it.
     */
    public void applyEffect(Effect faceEffect) {
        if (faceEffect != null) {
            kit.loadEffect(faceEffect);
        }
    }

    /**
     * Does nothing for a null filter or after destroy. Otherwise it sets the filter's name and its
     * level as intensity; for example, a bailiang1 filter with level 0.7 sets that name and
     * intensity 0.7.
     */
    public void applyFilter(Filter filter) {
        if (filter == null || kit == null) {
            return;
        }
        kit.setFilterName(filter.getName());
        kit.setFilterIntensity(filter.getLevel());
    }

    /**
     * Maps a stored key to the matching renderer setter, and keys with no case are ignored. For
     * example, key "enlarge_eyes" with intensity 0.3 calls setEnlargeEyes(0.3). The "blur" key
     * goes to setBlurLevel with a float, not to setBlur(int).
     */
    public void applyBeauty(BeautyParam beauty) {
        if (beauty == null) {
            return;
        }
        String key = beauty.getKey();
        float intensity = beauty.getIntensity();
        switch (key) {
            case "color":
                kit.setColorLevel(intensity);
                break;
            case "cheek_v":
                kit.setCheekV(intensity);
                break;
            case "cheek_narrow":
                kit.setCheekNarrow(intensity);
                break;
            case "blur":
                kit.setBlurLevel(intensity);
                break;
            case "cheek_small":
                kit.setCheekSmall(intensity);
                break;
            case "cheek_thin":
                kit.setCheekThin(intensity);
                break;
            case "red":
                kit.setRedLevel(intensity);
                break;
            case "chin":
                kit.setChin(intensity);
                break;
            case "beauty_teeth":
                kit.setBeautyTeeth(intensity);
                break;
            case "mouth_shape":
                kit.setMouthShape(intensity);
                break;
            case "forehead":
                kit.setForehead(intensity);
                break;
            case "enlarge_eyes":
                kit.setEnlargeEyes(intensity);
                break;
            case "thin_nose":
                kit.setThinNose(intensity);
                break;
            case "bright_eyes":
                kit.setBrightEyes(intensity);
                break;
        }
    }

    /**
     * Each saved parameter goes through applyBeauty, so unknown keys are skipped.
     * FilterRepo.loadAll must run before getSelectFilter because the filter list is empty until it
     * is loaded; with no saved selection, index 1 is used.
     */
    public void applyStoredBeauty() {
        BeautyRepo repo = new BeautyRepo();
        List<BeautyParam> params = repo.loadAll();
        for (BeautyParam param : params) {
            applyBeauty(param);
        }
        FilterRepo filterRepo = new FilterRepo();
        filterRepo.loadAll();
        applyFilter(filterRepo.getSelectFilter());
    }

    /**
     * Sets to zero the same fourteen parameters that applyBeauty handles. The filter and the
     * loaded effect are left as they are.
     */
    public void resetBeauty() {
        kit.setEnlargeEyes(0f);
        kit.setBrightEyes(0f);
        kit.setBeautyTeeth(0f);
        kit.setRedLevel(0f);
        kit.setColorLevel(0f);
        kit.setBlurLevel(0f);
        kit.setMouthShape(0f);
        kit.setThinNose(0f);
        kit.setForehead(0f);
        kit.setChin(0f);
        kit.setCheekThin(0f);
        kit.setCheekNarrow(0f);
        kit.setCheekSmall(0f);
        kit.setCheekV(0f);
    }


    public void setFilterLevel(int intensity) {
        kit.setFilterLevel(intensity);
    }

    /**
     * Sets the same fourteen parameters to a fixed preset. This method saves nothing, so a later
     * applyStoredBeauty can override these values.
     */
    public void setDefaultBeauty() {
        kit.setEnlargeEyes(0.3f);
        kit.setBrightEyes(0.3f);
        kit.setBeautyTeeth(0.3f);
        kit.setRedLevel(0.5f);
        kit.setColorLevel(0.75f);
        kit.setBlurLevel(0.75f);
        kit.setMouthShape(0.3f);
        kit.setThinNose(0.1f);
        kit.setForehead(0.3f);
        kit.setChin(0f);
        kit.setCheekThin(0.3f);
        kit.setCheekNarrow(0f);
        kit.setCheekSmall(0f);
        kit.setCheekV(0f);
    }

    public void clearEffect() {
        kit.clearEffect();
    }

    /**
     * The engine release runs on TaskExecutor, not on the calling thread, and kit is cleared at
     * once, so release must be called first if the renderer itself is to be freed. Any exception
     * is printed and swallowed.
     */
    public void destroy() {
        try {
            if (BeautyRenderer.isInitialized()) {
                TaskExecutor.getInstance().execute(new ReleaseTask(this));
            }
            if (kit != null) {
                kit = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once destroy has cleared kit.
     */
    public void release() {
        if (kit != null) {
            kit.release();
        }
    }
}
