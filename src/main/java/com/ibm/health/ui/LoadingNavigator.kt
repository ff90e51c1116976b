/*
 * Declares a navigator that runs a suspending block behind a loading screen, with optional waiting
 * text, and returns the block's result.
 */
package com.ibm.health.ui

import androidx.annotation.StringRes
import com.ibm.health.common.ui.navigation.LoadingNavigator as BaseLoadingNavigator

interface LoadingNavigator : BaseLoadingNavigator {
    suspend fun <T> withLoadingScreen(
        @StringRes loadingTextId: Int? = null,
        block: suspend () -> T
    ): T
}
