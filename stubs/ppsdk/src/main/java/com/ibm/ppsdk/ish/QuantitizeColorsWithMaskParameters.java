package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's QuantitizeColorsWithMaskParameters; Ish passes only its handle.
 */
public class QuantitizeColorsWithMaskParameters {

    public final long nativeObj = NativeObjects.register(this);
}
