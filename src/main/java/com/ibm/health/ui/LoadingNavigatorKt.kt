/*
 * Builds the loading destination from a LoadingNavProvider and gives it the secondary background
 * color resource.
 */
@file:JvmName("LoadingNavigatorKt")

package com.ibm.health.ui

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.compose.withBackground

fun LoadingNavProvider.loadingNavWithBackground(): Destination = loadingNav()
    .withBackground(com.ibm.ibmhealth_ui_common.R.color.ega_hui_backgroundSecondary)
