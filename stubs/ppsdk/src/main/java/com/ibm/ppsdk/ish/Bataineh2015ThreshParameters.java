package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's Bataineh2015ThreshParameters; Ish passes only its handle.
 */
public class Bataineh2015ThreshParameters {

    public final long nativeObj = NativeObjects.register(this);
}
