/*
 * Sets up the root Compose navigation stack. The given ComposeNavigator is published through
 * LocalNavigator, and its navigatorState flow is collected, so each new state value recomposes the
 * inner Navigator. The screens are drawn with animated transitions. LocalNavigatorType lets
 * content below tell which kind of navigator hosts it, and this stack marks itself ROOT.
 */
package com.ibm.health.common.navigation.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.ibm.health.common.navigation.android.compose.navigator.LocalNavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.Navigator
import com.ibm.health.common.navigation.android.compose.navigator.currentOrThrow
import com.ibm.health.common.navigation.android.compose.transition.CustomScreenTransition
import com.ibm.health.common.navigation.android.compose.transition.NavigatorAnimatedScreenStack
import com.ibm.health.common.navigation.android.compose.transition.SlideOverFromRightTransition

/**
 * The default is null, so content outside any stack sees no navigator type.
 */
val LocalNavigatorType: ProvidableCompositionLocal<NavigatorType?> =
    staticCompositionLocalOf { null }

@Composable
fun HuiNavigationStack(
    navigator: ComposeNavigator,
    contentDefaultScreenTransition: CustomScreenTransition = remember { SlideOverFromRightTransition },
) {
    CompositionLocalProvider(LocalNavigator provides navigator) {
        Navigator(navigator.navigatorState.collectAsState().value) {
            DisposableNavigatorEffect(LocalNavigatorState.currentOrThrow)
            CompositionLocalProvider(LocalNavigatorType provides NavigatorType.ROOT) {
                NavigatorAnimatedScreenStack(contentDefaultScreenTransition)
            }
        }
    }
}
