package com.ibm.ppsdk.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the native imaging library's int vector: a Mat of n rows, one CV_32SC1 column.
 */
public class MatOfInt extends Mat {

    public MatOfInt(int... values) {
        super(values.length, 1, CvType.CV_32SC1);
        ByteBuffer bytes = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        bytes.asIntBuffer().put(values);
        put(0, 0, bytes.array());
    }

    public int[] toArray() {
        byte[] bytes = new byte[(int) total() * 4];
        get(0, 0, bytes);
        int[] values = new int[(int) total()];
        ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asIntBuffer().get(values);
        return values;
    }
}
