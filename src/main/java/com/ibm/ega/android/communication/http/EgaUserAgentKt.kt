/*
 * Builds a user agent string once, on first read, from a fixed app version plus the device's
 * Android release, brand, model and manufacturer.
 */
@file:JvmName("EgaUserAgentKt")

package com.ibm.ega.android.communication.http

import android.os.Build

val EgaUserAgent by lazy {
    val appVersion = "84.259.3"
    val androidVersion = Build.VERSION.RELEASE
    val brand = Build.BRAND
    val model = Build.MODEL
    val manufacturer = Build.MANUFACTURER
    "eGA-Android/${appVersion} Android/${androidVersion} (Brand=${brand};Model=${model};Manufacturer=${manufacturer})"
}
