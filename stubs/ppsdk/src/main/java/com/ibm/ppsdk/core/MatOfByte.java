package com.ibm.ppsdk.core;

/**
 * Stand-in for the native imaging library's byte vector: a Mat of n rows, one CV_8UC1 column.
 */
public class MatOfByte extends Mat {

    public MatOfByte(byte... values) {
        fromArray(values);
    }

    public void fromArray(byte... values) {
        create(values.length, 1, CvType.CV_8UC1);
        put(0, 0, values);
    }

    public byte[] toArray() {
        byte[] values = new byte[(int) total()];
        get(0, 0, values);
        return values;
    }
}
