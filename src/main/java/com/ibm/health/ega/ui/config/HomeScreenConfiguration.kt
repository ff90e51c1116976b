package com.ibm.health.ega.ui.config

import android.app.Activity

/**
 * Configuration for the home screen.
 * @param homeIcon A drawable resource to show in place of the home icon.
 * @param onLeavingEgaUi A function to be called when leaving the UI.
 * @param suppressAnimation If set to true, activity animations will be suppressed. Default is true.
 */
data class HomeScreenConfiguration(
    var homeIcon: Int? = null,
    var onLeavingEgaUi: ((Activity) -> Unit)? = null,
    var suppressAnimation: Boolean = true
)
