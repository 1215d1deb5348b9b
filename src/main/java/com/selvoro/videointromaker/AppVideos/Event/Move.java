/*
 * Integer codes for six text slots, numbered 1 to 6, and four directions, numbered 0 to 3 in the
 * order left, right, down, up.
 */
package com.selvoro.videointromaker.AppVideos.Event;

public class Move {
    public static final int TEXT_FIVE = 5;
    public static final int TEXT_FOUR = 4;
    public static final int TEXT_ONE = 1;
    public static final int TEXT_SIX = 6;
    public static final int TEXT_THREE = 3;
    public static final int TEXT_TWO = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int UP = 3;
}
