package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.MatOfPoint;
import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's document detection result: the corners the native
 * entry left under the handle it returned.
 */
public class DetectDocumentResult {

    public final long nativeObj;
    private final MatOfPoint corners;

    public DetectDocumentResult(long addr) {
        nativeObj = addr;
        corners = (MatOfPoint) NativeObjects.take(addr);
    }

    public MatOfPoint get_corners() {
        return corners;
    }
}
