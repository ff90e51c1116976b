package com.ibm.ega.android.common

/**
 * Stub to force the initialization of this file
 */
fun initEgaCommon() {
    // stub
}
