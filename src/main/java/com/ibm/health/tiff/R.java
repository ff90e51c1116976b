package com.ibm.health.tiff;

public final class R {

    private R() {
    }
}
