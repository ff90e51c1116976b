package com.ibm.health.common.navigation.android.compose.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import cafe.adriel.voyager.core.stack.StackEvent

// Stack events after which screens that left the stack get their saved state disposed.
private val disposableEvents = setOf(StackEvent.Pop, StackEvent.Replace)

@Composable
internal fun StepDisposableEffect(
    navigatorState: NavigatorState,
    navigatorScreenSaveState: NavigatorScreenSaveState,
) {
    val screens = navigatorState.screens
    DisposableEffect(screens) {
        onDispose {
            // Compares screens captured when the effect started with navigatorState.screens read
            // at disposal; missing ones are disposed only after Pop or Replace.
            val keys = navigatorState.screens.map { it.key }
            if (navigatorState.lastEvent in disposableEvents) {
                screens.filterNot { it.key in keys }.forEach { screen ->
                    navigatorScreenSaveState.dispose(screen)
                }
            }
        }
    }
}
