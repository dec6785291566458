package com.lorbevia.mangoshow.loader;

/**
 * 圆角类型
 */
public enum CornerType {

    /**
     * 全部圆角
     */
    ALL,

    /**
     * 一侧的两个角
     */
    TOP, BOTTOM, LEFT, RIGHT,

    /**
     * 左上角，右上角,左下角,右下角
     */
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,

    /**
     * 一对对角
     */
    TOP_LEFT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_LEFT,

    /**
     * 三个角
     */
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
}
