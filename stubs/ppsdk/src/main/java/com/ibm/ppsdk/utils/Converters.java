package com.ibm.ppsdk.utils;

import com.ibm.ppsdk.core.CvType;
import com.ibm.ppsdk.core.Mat;
import com.ibm.ppsdk.core.MatOfByte;
import com.ibm.ppsdk.core.NativeObjects;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Stand-in for the native imaging library's list converters. A list of byte vectors goes to the
 * native side as one Mat of n rows whose elements are the vectors' handles.
 */
public class Converters {

    /**
     * mats receives the vectors too, so they stay referenced while the packed Mat is in use.
     */
    public static Mat vector_vector_uchar_to_Mat(List<MatOfByte> vectors, List<Mat> mats) {
        int count = vectors != null ? vectors.size() : 0;
        ByteBuffer handles = ByteBuffer.allocate(count * 8).order(ByteOrder.nativeOrder());
        for (int i = 0; i < count; i++) {
            mats.add(vectors.get(i));
            handles.putLong(vectors.get(i).nativeObj);
        }
        Mat result = new Mat(count, 1, CvType.CV_32SC2);
        result.put(0, 0, handles.array());
        return result;
    }

    public static void Mat_to_vector_vector_uchar(Mat mat, List<MatOfByte> vectors) {
        vectors.clear();
        for (long handle : handles(mat)) {
            vectors.add((MatOfByte) NativeObjects.get(handle));
        }
    }

    public static long[] handles(Mat mat) {
        byte[] bytes = new byte[(int) mat.total() * 8];
        mat.get(0, 0, bytes);
        long[] handles = new long[(int) mat.total()];
        ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asLongBuffer().get(handles);
        return handles;
    }
}
