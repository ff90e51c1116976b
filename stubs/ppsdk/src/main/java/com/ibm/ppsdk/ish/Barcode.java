package com.ibm.ppsdk.ish;

/**
 * Stand-in for the native imaging library's decoded barcode.
 */
public class Barcode {

    private final String text;

    Barcode(String text) {
        this.text = text;
    }

    public String get_text() {
        return text;
    }
}
