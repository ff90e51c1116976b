package com.ibm.ppsdk.ish;

/**
 * Stand-in for the native imaging library's PDFInfo; Ish wraps the handle a native entry returns.
 */
public class PDFInfo {

    public final long nativeObj;

    public PDFInfo(long addr) {
        nativeObj = addr;
    }
}
