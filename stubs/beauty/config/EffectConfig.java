// Stand-in for the FaceUnity demo's EffectConfig: the effect the renderer last loaded (null when none).
package beauty.config;

import com.faceunity.entity.Effect;

public final class EffectConfig {

    private static volatile Effect currentEffect;

    private EffectConfig() {
    }

    public static Effect getCurrentEffect() {
        return currentEffect;
    }

    public static void setCurrentEffect(Effect effect) {
        currentEffect = effect;
    }
}
