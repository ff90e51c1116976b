package com.ibm.ppsdk.ish;

import com.ibm.ppsdk.core.NativeObjects;

/**
 * Stand-in for the native imaging library's EnhanceDocumentParameters; Ish passes only its handle.
 */
public class EnhanceDocumentParameters {

    public final long nativeObj = NativeObjects.register(this);
}
