/*
 * Holds two pixel sizes, 1080 and 360, named for the play background's width and height.
 */
package com.prisario.mix.activity;

public class CoreControl {
    public static final int PLAY_BACKGROUND_WIDTH = 1080;
    public static final int PLAY_BACKGROUND_HEIGHT = 360;
}
