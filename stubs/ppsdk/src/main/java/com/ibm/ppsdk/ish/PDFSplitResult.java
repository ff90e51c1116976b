package com.ibm.ppsdk.ish;

/**
 * Stand-in for the native imaging library's PDFSplitResult; Ish wraps the handle a native entry returns.
 */
public class PDFSplitResult {

    public final long nativeObj;

    public PDFSplitResult(long addr) {
        nativeObj = addr;
    }
}
