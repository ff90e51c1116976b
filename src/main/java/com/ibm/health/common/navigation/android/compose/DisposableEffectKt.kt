/*
 * Disposes the lifecycle owner of every screen in the navigator state when the calling composable
 * leaves composition.
 */
@file:JvmName("DisposableEffectKt")

package com.ibm.health.common.navigation.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.androidx.AndroidScreenLifecycleOwner
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState

@Composable
fun DisposableNavigatorEffect(navigatorState: NavigatorState) {
    // The SideEffect refreshes this holder after each successful composition, so the one-time
    // dispose callback sees the latest screens rather than those from the first composition.
    val state = remember { mutableStateOf(navigatorState) }

    SideEffect {
        state.value = navigatorState
    }

    DisposableEffect(Unit) {
        onDispose {
            // Dispose all active screens
            state.value.screens.forEach {
                AndroidScreenLifecycleOwner.get(it).onDispose(it)
            }
        }
    }
}
