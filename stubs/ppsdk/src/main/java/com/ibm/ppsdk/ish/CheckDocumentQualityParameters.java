package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's CheckDocumentQualityParameters; Ish passes only its handle.
 */
public class CheckDocumentQualityParameters {

    public final long nativeObj = NativeObjects.register(this);
}
