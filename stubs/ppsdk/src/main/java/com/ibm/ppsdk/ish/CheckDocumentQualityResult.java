package com.ibm.ppsdk.ish;

/**
 * Stand-in for the native imaging library's CheckDocumentQualityResult; Ish wraps the handle a native entry returns.
 */
public class CheckDocumentQualityResult {

    public final long nativeObj;

    public CheckDocumentQualityResult(long addr) {
        nativeObj = addr;
    }
}
