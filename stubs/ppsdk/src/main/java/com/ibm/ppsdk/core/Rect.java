package com.ibm.ppsdk.core;

/**
 * Stand-in for the native imaging library's rectangle: top-left corner and size.
 */
public class Rect {

    public int x;
    public int y;
    public int width;
    public int height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
