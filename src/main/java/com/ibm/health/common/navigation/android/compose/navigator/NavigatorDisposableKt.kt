package com.ibm.health.common.navigation.android.compose.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import cafe.adriel.voyager.core.stack.StackEvent

// Stack events after which screens that left the stack get their saved state disposed.
private val disposableEvents = setOf(StackEvent.Pop, StackEvent.Replace)

@Composable
internal fun StepDisposableEffect(
    navigatorState: NavigatorState,
    navigatorScreenSaveState: NavigatorScreenSaveState,
) {
    val screens = navigatorState.screens
    val latestState by rememberUpdatedState(navigatorState)
    DisposableEffect(screens) {
        onDispose {
            // Compares screens captured when the effect started with the latest state's screens
            // at disposal; missing ones are disposed only after Pop or Replace.
            val keys = latestState.screens.map { it.key }
            if (latestState.lastEvent in disposableEvents) {
                screens.filterNot { it.key in keys }.forEach { screen ->
                    navigatorScreenSaveState.dispose(screen)
                }
            }
        }
    }
}
