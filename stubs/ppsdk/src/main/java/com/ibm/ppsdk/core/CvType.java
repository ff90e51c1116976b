package com.ibm.ppsdk.core;

/**
 * Stand-in for the native imaging library's element types: depth in the low three bits (8-bit
 * unsigned or 32-bit signed), channel count minus one above them.
 */
public final class CvType {

    public static final int
            CV_32S = 4,
            CV_8UC1 = 0,
            CV_8UC4 = 24,
            CV_32SC1 = 4,
            CV_32SC2 = 12;

    private CvType() {
    }

    public static int channels(int type) {
        return (type >> 3) + 1;
    }

    public static int ELEM_SIZE(int type) {
        return channels(type) * ((type & 7) == CV_32S ? 4 : 1);
    }
}
