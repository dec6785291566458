/*
 * Builds path strings for the resource and effect folders under the app's internal files
 * directory; it creates no directories.
 */
package com.lorbevia.mangoshow.storage;

import com.lorbevia.mangoshow.MangoShowApplication;

import java.io.File;

public class AppDirs {

    public static String getResourceDir(){
        return MangoShowApplication.getInstance().getFilesDir() + File.separator + "resource";
    }

    public static String getEffectDir(){
        return MangoShowApplication.getInstance().getFilesDir() + File.separator + "effect";
    }
}
