package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's document detection settings. The stand-in detection
 * answers the whole image, so it reads none of them.
 */
public class DetectDocumentParameters {

    public final long nativeObj = NativeObjects.register(this);
    boolean resizeB;
    int resizeResolution;
    double scaleResult;
    boolean logTimes;

    public void set_resizeB(boolean resizeB) {
        this.resizeB = resizeB;
    }

    public void set_resize_resolution(int resizeResolution) {
        this.resizeResolution = resizeResolution;
    }

    public void set_scaleResult(double scaleResult) {
        this.scaleResult = scaleResult;
    }

    public void set_logTimes(boolean logTimes) {
        this.logTimes = logTimes;
    }
}
