/*
 * Application entry point that sets up process-wide services in onCreate: lifecycle logging, an
 * HTTP response cache, analytics, image loading, the Mob SDK and a background fetch of the Google
 * advertising id. It keeps a static self-reference for getInstance and a static advertising id
 * shared by all callers of fetchAdvertisingId. Memory callbacks forward to MangoImageLoader.
 */
package com.lorbevia.mangoshow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mob.MobSDK;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.data.model.Language;
import com.lorbevia.mangoshow.data.repository.LanguageRepo;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.LocaleUtils;
import com.lorbevia.mangoshow.util.PrivacyHelper;
import com.lorbevia.mangoshow.util.StartupHelper;
import com.lorbevia.mangoshow.util.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class MangoShowApplication extends Application {
    private static MangoShowApplication instance;
    private static String advertisingId;

    public interface AdvertisingIdCallback {
        void onAdvertisingIdReceived(String advertisingId);
    }

    private LanguageRepo languageRepo;

    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleLogger(this);

    private void configureHttpCache() {
        try {
            // 10 << 20 is 10 × 1,048,576 = 10,485,760 bytes, a 10 MiB cache under the app's cache
            // directory; a failed install is only logged.
            HttpResponseCache.install(new File(getCacheDir(), "http"), 10 << 20);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void enableStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 替换为空的 VmPolicy，关闭 file:// Uri 暴露检测
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance returns this object to any code that runs during the rest
        // of start-up.
        instance = this;

        // languageRepo must exist before any activity is created, because the lifecycle callback
        // registered next reads it through applyAppLanguage.
        languageRepo = new LanguageRepo(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        enableStrictMode();

        configureHttpCache();
        Analytics.getInstance().init();
        Fresco.initialize(this);

        StartupHelper.init();

        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true, null);

        //预先获取AdvertisingId，不能在主线程中执行，否则会产生卡顿
        fetchAdvertisingId((AdvertisingIdCallback) null);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MangoImageLoader.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the UI-hidden level drops the image memory cache entirely; every other level is
        // passed to setMemoryCategory with its raw value.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            MangoImageLoader.clearMemory(this);
        } else {
            MangoImageLoader.setMemoryCategory(this, level);
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Unbinding a connection that is not bound throws IllegalArgumentException; here it is
        // caught, so such a call only prints a stack trace.
        try {
            super.unbindService(conn);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    void applyAppLanguage(Activity activity) {
        Language language = languageRepo.getSelectedLanguage();
        String lang = language.getLanguage();
        String country = language.getCountry();
        // If either part of the saved language is empty, nothing changes; for example, language
        // "en" with an empty country keeps the current locale.
        if (TextUtils.isEmpty(lang) || TextUtils.isEmpty(country)) {
            return;
        }

        if (!LocaleUtils.isLanguageApplied(activity, lang, country)) {
            LocaleUtils.applyLocale(activity, new Locale(lang, country));
        }
    }

    public static MangoShowApplication getInstance() {
        return instance;
    }

    /**
     * 获取GoogleAdvertisingId
     */
    public void fetchAdvertisingId(AdvertisingIdCallback callback) {
        // When the privacy check fails, the cached id is set to empty and the callback fires at
        // once on the calling thread.
        if (!PrivacyHelper.isAdIdAllowed(this)) {
            advertisingId = "";
            if (callback != null) {
                callback.onAdvertisingIdReceived(advertisingId);
            }
            return;
        }
        // Empty covers both a value never fetched and an earlier failure, so a call after a failed
        // lookup tries again.
        if (TextUtils.isEmpty(advertisingId)) {
            TaskExecutor.getInstance().execute(() -> {
                // The lookup blocks on the executor's thread, and the callback is invoked on that
                // same thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(MangoShowApplication.this).getId();
                    if (callback != null) {
                        callback.onAdvertisingIdReceived(advertisingId);
                    }
                } catch (Exception e) {
                    advertisingId = "";
                    if (callback != null) {
                        callback.onAdvertisingIdReceived(advertisingId);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onAdvertisingIdReceived(advertisingId);
            }
        }
    }
}
