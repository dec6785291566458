// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (Firebase is not rebuilt): runs the call without tracing it.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
