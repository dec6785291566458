/*
 * Requests a JSON configuration file asynchronously and hands the response to DnsCallback, which
 * parses it and stores the values it carries; readStream is the helper that turns the response
 * body into text.
 */
package com.lorbevia.mangoshow.loader;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import com.lorbevia.mangoshow.util.DebugHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DnsFetcher {

    /**
     * 读取流中的字符串
     *
     * @param inputStream 流
     * @return 字符串
     */
    static String readStream(InputStream inputStream) {
        // Every line is followed by a newline, so lines a and b come back as a, newline, b,
        // newline.
        StringBuilder sb = new StringBuilder();
        // 流不为空时才进行读操作
        if (inputStream != null) {
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } catch (Exception e) {
                Log.d("FileDownloader", e.getMessage());
                // A read error discards any partial text, so callers get either the whole body or
                // an empty string.
                sb.setLength(0);
            } finally {
                try {
                    // The stream is closed whether or not reading succeeded.
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }

    public static void fetchDns() {
        // With a development server set (DebugHelper), the DNS file is asked of that server.
        String url = DebugHelper.isDebug() ? DebugHelper.serverUrl(null) + "/dns_png" : "https://config-host.example/dns_png";
        Request request = (new Request.Builder()).url(url).build();

        // A new client with its own timeouts is built on each call; nothing is shared between
        // fetches.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();

        // Sends the call asynchronously while recording it for Firebase Performance; fetchDns
        // returns before any response arrives.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new DnsCallback());
    }
}
