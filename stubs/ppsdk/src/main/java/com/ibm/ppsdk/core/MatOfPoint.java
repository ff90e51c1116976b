package com.ibm.ppsdk.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Stand-in for the native imaging library's point vector: a Mat of n rows, one CV_32SC2 column;
 * coordinates are stored as ints, truncated toward zero.
 */
public class MatOfPoint extends Mat {

    public MatOfPoint(Point... points) {
        super(points.length, 1, CvType.CV_32SC2);
        ByteBuffer bytes = ByteBuffer.allocate(points.length * 8).order(ByteOrder.nativeOrder());
        for (Point point : points) {
            bytes.putInt((int) point.x).putInt((int) point.y);
        }
        put(0, 0, bytes.array());
    }

    public Point[] toArray() {
        byte[] bytes = new byte[(int) total() * 8];
        get(0, 0, bytes);
        IntBuffer ints = ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asIntBuffer();
        Point[] points = new Point[(int) total()];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(ints.get(), ints.get());
        }
        return points;
    }
}
