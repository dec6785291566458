/*
 * Holds one shared value: a default page size of 1000.
 */
package com.lorbevia.mangoshow.ui.me;

public class MeConstants {

    public static int DEFAULT_PAGE_SIZE = 1000;
}
