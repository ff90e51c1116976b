/*
 * Builds a NavigatorScreenSaveState from the SaveableStateHolder given through
 * LocalNavigatorStateHolder, which throws if it is read with no provider above it. Because of
 * remember, key, disposeBehavior and the holder are taken only on the first composition.
 */
package com.ibm.health.common.navigation.android.compose.navigator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.SaveableStateHolder

public val LocalNavigatorStateHolder: ProvidableCompositionLocal<SaveableStateHolder> = staticCompositionLocalOf {
    error("LocalNavigatorStateHolder not initialized")
}

@Composable
public fun rememberNavigator(
    key: String,
    disposeBehavior: NavigatorDisposeBehavior,
): NavigatorScreenSaveState {
    val stateHolder = LocalNavigatorStateHolder.current
    return remember {
        NavigatorScreenSaveState(key, stateHolder, disposeBehavior)
    }
}
