package com.ibm.ppsdk.core;

/**
 * Stand-in for the native imaging library's 2D point.
 */
public class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
