package com.ibm.ppsdk.core;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native imaging library's matrix: rows x cols elements of a CvType, row by row,
 * kept as bytes on the Java side; nativeObj is its handle for the stand-in native library.
 */
public class Mat {

    public final long nativeObj;
    private int rows;
    private int cols;
    private int type;
    private byte[] data = new byte[0];

    public Mat() {
        nativeObj = NativeObjects.register(this);
    }

    public Mat(int rows, int cols, int type) {
        this();
        create(rows, cols, type);
    }

    /**
     * Copies the buffer's bytes from its position on, as far as they fit.
     */
    public Mat(int rows, int cols, int type, ByteBuffer data) {
        this(rows, cols, type);
        data.duplicate().get(this.data, 0, Math.min(this.data.length, data.remaining()));
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        data = new byte[rows * cols * CvType.ELEM_SIZE(type)];
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public int channels() {
        return CvType.channels(type);
    }

    public long total() {
        return (long) rows * cols;
    }

    /**
     * Writes bytes from element (row, col) on; returns the count written.
     */
    public int put(int row, int col, byte[] values) {
        System.arraycopy(values, 0, data, (row * cols + col) * CvType.ELEM_SIZE(type), values.length);
        return values.length;
    }

    /**
     * Reads bytes from element (row, col) on, as many as values holds or the Mat has.
     */
    public int get(int row, int col, byte[] values) {
        int offset = (row * cols + col) * CvType.ELEM_SIZE(type);
        int count = Math.min(values.length, data.length - offset);
        System.arraycopy(data, offset, values, 0, count);
        return count;
    }

    public void release() {
        rows = 0;
        cols = 0;
        data = new byte[0];
    }
}
