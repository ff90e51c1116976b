/*
 * Draws the body of a modal bottom sheet from the navigator state and tells the content behind it
 * whether the sheet is showing. BottomSheetContent puts a top spacer, sized by
 * bottomSheetTopPadding, above a full-width surface. The surface's shape changes with compact
 * height, and it hosts the navigator's screens. BottomSheetContentBehind turns the sheet's target
 * value into a boolean and passes it to OverlayContentBehind.
 */
package com.ibm.health.common.navigation.android.compose.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.ibm.health.common.navigation.android.compose.VoyagerScreen
import com.ibm.health.common.navigation.android.compose.navigator.CurrentScreen
import com.ibm.health.common.navigation.android.compose.navigator.LocalNavigatorState
import com.ibm.health.common.navigation.android.compose.navigator.currentOrThrow
import com.ibm.health.common.navigation.android.compose.overlay.OverlayContentBehind
import com.ibm.health.common.navigation.android.compose.transition.NavigatorAnimatedScreenStack
import com.ibm.health.common.navigation.android.compose.transition.SlideFromRightTransition
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.theme.HuiDimens
import com.ibm.health.ui.compose.theme.HuiTheme

@Composable
public fun BottomSheetContent() {
    val navigatorState = LocalNavigatorState.currentOrThrow
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Provide top padding. If the screen height is compact,
        // take up the minimum space. Normal otherwise
        Box(modifier = Modifier.height(HuiTheme.dimens.bottomSheetTopPadding))

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = HuiTheme.shapes.bottomSheet(isLandscape = isCompactHeight()),
            color = HuiTheme.colors.background.backgroundSecondary,
            contentColor = HuiTheme.colors.background.onBackground,
            elevation = ModalBottomSheetDefaults.Elevation
        ) {
            // Screens other than VoyagerScreen are shown directly, otherwise the stack is animated
            if (navigatorState.screens.any { it !is VoyagerScreen }) {
                // A single non-VoyagerScreen anywhere in the stack turns off the slide animation
                // for the whole stack, not just for that screen.
                CurrentScreen()
            } else {
                NavigatorAnimatedScreenStack(SlideFromRightTransition)
            }
        }
    }
}

@Composable
public fun BottomSheetContentBehind(
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    val isBottomSheetShown by remember {
        // Uses targetValue rather than currentValue, so the flag flips as soon as a show or hide
        // animation starts, not when it settles. derivedStateOf makes readers recompose only when
        // this boolean changes, not on every sheet state update.
        derivedStateOf { sheetState.targetValue != ModalBottomSheetValue.Hidden }
    }

    OverlayContentBehind(isOverlayDisplayed = isBottomSheetShown, content = content)
}

public val HuiDimens.bottomSheetTopPadding: Dp
    /**
     * Compact height gets the smaller `one` spacing so the sheet keeps more vertical room;
     * otherwise the padding is `tripleHalf`.
     */
    @Composable get() = if (isCompactHeight()) {
        one
    } else {
        tripleHalf
    }
