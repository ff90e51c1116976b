/*
 * A composable lambda that ignores its argument and renders CurrentScreen.
 */
package com.ibm.health.common.navigation.android.compose.navigator

import androidx.compose.runtime.Composable

internal val currentScreenLambda: @Composable (NavigatorScreenSaveState) -> Unit = {
    CurrentScreen()
}
