package com.lanrivia.swt.graph.painter;

/**
 * Constants used by graph painters.
 */
public interface GraphConstants {

/**
 * KEY_NONE constant.
 */
public static final int KEY_NONE = 0;

/**
 * KEY_TOP_LEFT constant.
 */
public static final int KEY_TOP_LEFT = 1;

/**
 * KEY_TOP_RIGHT constant.
 */
public static final int KEY_TOP_RIGHT = 2;

/**
 * KEY_BOTTOM_LEFT constant.
 */
public static final int KEY_BOTTOM_LEFT = 3;

/**
 * KEY_BOTTOM_RIGHT constant.
 */
public static final int KEY_BOTTOM_RIGHT = 4;

/**
 * STYLE_2D constant.
 */
public static final int STYLE_2D = 2;

/**
 * STYLE_3D constant.
 */
public static final int STYLE_3D = 3;

}
