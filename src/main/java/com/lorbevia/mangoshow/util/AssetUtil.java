/*
 * Copies files out of the app's assets into a directory on disk and reads asset text. copyAssets
 * walks an asset path recursively. Any path whose listing has entries is treated as a folder and
 * mirrored under the target directory. Any other path is streamed into a file of the same relative
 * name. Each recursion level catches and logs its own IOException, so one failed entry does not
 * stop its siblings.
 */
package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtil {

    /**
     * 从assets目录中复制整个文件夹内容
     *
     * @param context  Context
     * @param assetDir String 原文件路径
     * @param dir      String 复制到目标目录
     */
    public static void copyAssets(Context context, String assetDir, String dir) {
        try {
            String[] files = context.getAssets().list(assetDir);
            // An empty listing marks a plain file, but an empty asset folder also lands in the
            // else branch, where open throws and the error is only logged.
            if (files != null && files.length > 0) {
                File file = new File(dir + File.separator + assetDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : files) {
                    File outFile = new File(dir + File.separator + assetDir + File.separator + fileName);
                    // Files that already exist are skipped, so re-running only fills in what is
                    // missing. Existing directories are still descended into.
                    if (!outFile.exists() || outFile.isDirectory()) {
                        copyAssets(context, assetDir + File.separator + fileName, dir);
                    } else {
                        Logger.d("ResourceUtil", String.format("Don't need to copy assets %s because it had copied to %s", fileName, outFile.getAbsoluteFile()));
                    }
                }
            } else {
                String outPath = dir + File.separator + assetDir;
                try (FileOutputStream out = new FileOutputStream(outPath);
                     InputStream is = context.getAssets().open(assetDir)) {
                int length;
                // The copy goes in 8 KB chunks until read returns -1.
                byte[] buffer = new byte[1024 * 8];
                while ((length = is.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.flush();
                is.close();
                out.close();
                }
                Logger.d("ResourceUtil", String.format("Copy assets: %s to %s", assetDir, outPath));
            }
        } catch (IOException e) {
            Logger.e("ResourceUtil", "Copy assets failed: " + e.getMessage());
        }
    }

    public static String readAssetText(Context context, String path) {
        // Returns null for a null context or an empty path. It returns "" or partial text if
        // reading fails.
        if (context == null || TextUtils.isEmpty(path)) {
            return null;
        }
        String text = "";
        try (InputStream is = context.getAssets().open(path);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader bufferedReader = new BufferedReader(isr)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line breaks, so "a\nb" comes back as "ab".
                text += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

}
