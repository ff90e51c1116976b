package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.MatOfInt;
import com.ibm.ppsdk.core.NativeObjects;
import com.ibm.ppsdk.core.Rect;

/**
 * Stand-in for the native imaging library's barcode reading settings: the formats to look for
 * (Ish.BarcodeFormat_ flags), the region to search and whether to try harder.
 */
public class ReadBarcodesParameters {

    public final long nativeObj = NativeObjects.register(this);
    boolean tryHarder;
    MatOfInt possibleFormats;
    int rotateResultPoints;
    Rect subRect;

    public void set_tryHarder(boolean tryHarder) {
        this.tryHarder = tryHarder;
    }

    public void set_possibleFormats(MatOfInt possibleFormats) {
        this.possibleFormats = possibleFormats;
    }

    public void set_rotateResultPoints(int rotateResultPoints) {
        this.rotateResultPoints = rotateResultPoints;
    }

    public void set_subRect(Rect subRect) {
        this.subRect = subRect;
    }
}
