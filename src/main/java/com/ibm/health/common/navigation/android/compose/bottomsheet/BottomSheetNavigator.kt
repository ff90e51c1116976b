/*
 * Binds the current screen's bottom-sheet navigation state to a Material modal bottom sheet. The
 * state is read from the ComposeNavigator, and a keyed effect shows or hides the sheet whenever a
 * new state arrives. Swipe-to-hide and scrim taps are both checked against a dismiss callback
 * registry before the navigator pops its bottom sheets, so the sheet closes through the navigation
 * state changing. The sheet content's layout coordinates are stored so an extra background can be
 * drawn beneath the sheet.
 */
package com.ibm.health.common.navigation.android.compose.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.compose.ComposeNavigator
import com.ibm.health.common.navigation.android.compose.DisposableNavigatorEffect
import com.ibm.health.common.navigation.android.compose.LocalNavigator
import com.ibm.health.common.navigation.android.compose.LocalNavigatorType
import com.ibm.health.common.navigation.android.compose.NavigatorType
import com.ibm.health.common.navigation.android.compose.navigator.LocalCurrentScreen
import com.ibm.health.common.navigation.android.compose.navigator.LocalNavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.Navigator
import com.ibm.health.common.navigation.android.compose.navigator.NavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.currentOrThrow
import com.ibm.health.ui.compose.component.bottomsheet.HuiBottomSheetDismissCallbackRegistry
import com.ibm.health.ui.compose.component.bottomsheet.LocalHuiBottomSheetDismissCallbackRegistry
import kotlinx.coroutines.launch

/**
 * Hosts the bottom sheet navigation stack of the current screen in a modal bottom sheet layout,
 * with [content] rendered behind it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetNavigator(
    modifier: Modifier = Modifier,
    scrimColor: Color = Color.Black.copy(alpha = 0.28f),
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetElevation: Dp = 0.dp,
    sheetContent: @Composable () -> Unit = { BottomSheetContent() },
    content: @Composable () -> Unit
) {
    // Throws if no current screen is provided, so this composable must sit under a screen.
    val currentScreen = LocalCurrentScreen.currentOrThrow
    // The cast fails unless the local navigator is a ComposeNavigator.
    val navigator = LocalNavigator.current as ComposeNavigator
    // collectAsState recomposes on each emitted NavigatorState, which also restarts the
    // LaunchedEffect keyed on it below.
    val bottomSheetState: NavigatorState = navigator
        .navigatorStateForScreen(currentScreen).bottomSheetNavigatorState.collectAsState().value

    // Keep track if UI elements want to block the bottomsheet dismiss
    val dismissCallbackRegistry = remember { HuiBottomSheetDismissCallbackRegistry() }

    // Shared by the sheet state's hide confirmation and the scrim tap, so both dismiss paths end
    // in the same pop.
    val navAction = { navigator.popBottomSheets() }
    val density = LocalDensity.current
    // Remembered without keys, so the state is built once, using the density from the first
    // composition.
    val state: ModalBottomSheetState = remember {
        ModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            density = density,
            confirmValueChange = {
                if (it == ModalBottomSheetValue.Hidden) {
                    // The registry can veto the dismiss; only a Continue answer pops the sheets,
                    // otherwise the sheet stays where it is.
                    if (dismissCallbackRegistry.onDismiss() == Continue) {
                        navAction()
                    }
                    // Block the hide here; the navigation takes care of it
                    false
                } else {
                    // Changes to other values are allowed, such as Expanded; half-expanded is
                    // skipped by the flag below.
                    true
                }
            },
            isSkipHalfExpanded = true
        )
    }

    // Null until the sheet content is first laid out; updated on each positioning and passed to
    // AdditionSheetBottomBackground.
    var bottomSheetsCoordinates: LayoutCoordinates? by remember {
        mutableStateOf(null)
    }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(bottomSheetState) {
        Lumber.d { "$currentScreen | State: $bottomSheetState, ${state.hashCode()}" }

        // Launched in the composition's scope, not the effect's, so a running show or hide is not
        // cancelled when the effect restarts for a new state.
        coroutineScope.launch {
            // show the bottom sheet as soon as it holds a screen that isn't a HiddenBottomSheetScreen
            val shouldShowBottomSheet =
                bottomSheetState.screens.any { it !is HiddenBottomSheetScreen }
            // Example: if the screens are empty or all HiddenBottomSheetScreen, the flag is false
            // and hide runs unless the sheet is already headed to Hidden; checking targetValue
            // avoids restarting an animation already underway.
            if (!shouldShowBottomSheet && state.targetValue != ModalBottomSheetValue.Hidden) {
                state.hide()
            }
            if (shouldShowBottomSheet && state.targetValue != ModalBottomSheetValue.Expanded) {
                state.show()
            }
        }
    }

    // Runs the bottom-sheet state as its own navigator and registers it through
    // DisposableNavigatorEffect.
    Navigator(bottomSheetState) {
        DisposableNavigatorEffect(LocalNavigatorState.currentOrThrow)

        // Content inside sees the BOTTOMSHEET navigator type, this state and the registry, so
        // sheet UI can register callbacks that block dismissal.
        CompositionLocalProvider(
            LocalNavigatorType provides NavigatorType.BOTTOMSHEET,
            LocalNavigatorState provides bottomSheetState,
            LocalHuiBottomSheetDismissCallbackRegistry provides dismissCallbackRegistry
        ) {

            ModalBottomSheetLayout(
                sheetContent = {
                    Box(
                        modifier = Modifier.onGloballyPositioned {
                            // Writing this state recomposes its readers, here the bottom
                            // background.
                            bottomSheetsCoordinates = it
                        }
                    ) {
                        sheetContent()
                    }
                },
                modifier = modifier,
                sheetState = state,
                sheetShape = sheetShape,
                sheetElevation = sheetElevation,
                sheetBackgroundColor = Color.Transparent,
                scrimColor = Color.Unspecified, // this is handled by scrimColor as Composable with fill window size
                content = {
                    Box(modifier = Modifier.fillMaxSize()) {
                        BottomSheetContentBehind(state) {
                            content() // screens underneath the dark background
                        }
                        // The tap repeats the registry check used for swipes; the last argument is
                        // true whenever the sheet is not heading to Hidden.
                        Scrim(
                            scrimColor,
                            {
                                if (dismissCallbackRegistry.onDismiss() == Continue) {
                                    navAction()
                                }
                            },
                            state.targetValue != ModalBottomSheetValue.Hidden
                        )

                        // Receives the last known sheet coordinates, which may still be null.
                        AdditionSheetBottomBackground(
                            state,
                            bottomSheetsCoordinates
                        )
                    }
                }

            )
        }
    }
}
