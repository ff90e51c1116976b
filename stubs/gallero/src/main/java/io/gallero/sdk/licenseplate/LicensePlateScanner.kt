package io.gallero.sdk.licenseplate

import android.graphics.Rect

/**
 * Stand-in for the scanner SDK's licence plate scanner (a native engine, absent here).
 */
interface LicensePlateScanner {

    fun scanNv21(frame: ByteArray, width: Int, height: Int, rotation: Int, finderRect: Rect?): LicensePlateScanResult?
}

/**
 * Stand-in for the scanner SDK's licence plate scan result.
 */
class LicensePlateScanResult
