/*
 * Chooses MangoImageLoader.display's decode path; FILE and BITMAP differ, others load drawables.
 */
package com.lorbevia.mangoshow.loader;

public enum ImageSourceType {
    BITMAP,
    DRAWABLE,
    GIF,
    FILE
}
