package com.ibm.health.ui.compose.component.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ibm.health.ui.compose.common.HuiFocusOrderManager
import com.ibm.health.ui.compose.common.huiClickable
import com.ibm.health.ui.compose.common.huiFocus
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.component.button.HuiButton
import com.ibm.health.ui.compose.component.button.HuiIconButton
import com.ibm.health.ui.compose.component.button.HuiLinkButton
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.health.ui.compose.utils.LocalTestMode
import com.ibm.health.ui.links.LinkType

/**
 * A composable function that provides the buttons at the bottom of a bottom sheet.
 *
 * @param modifier The [Modifier] to be applied to this layout.
 * @param focusOrderManager The manager responsible for handling focus order for accessibility.
 * @param okButtonText The text displayed on the primary action button.
 * @param okButtonClickLabel An optional label for the OK button, used for accessibility.
 * @param okButtonAction The action to perform when the OK button is clicked.
 * @param okButtonEnabled Controls the enabled state of the OK button.
 * @param okButtonVisible Controls the visibility of the OK button.
 * @param secondaryButtonText The text displayed on the secondary link button.
 * @param secondaryButtonVisible Controls the visibility of the secondary button.
 * @param secondaryButtonClickLabel An optional label for the secondary button, used for accessibility.
 * @param secondaryButtonEnabled Controls the enabled state of the secondary button.
 * @param secondaryButtonAction The action to perform when the secondary button is clicked.
 * @param leftButton An optional definition of a button to be displayed on the left side.
 * @param rightButton An optional composable slot for a button or element to be displayed on the right side.
 */
@Composable
internal fun BottomSheetButtons(
    modifier: Modifier = Modifier,
    focusOrderManager: HuiFocusOrderManager,
    okButtonText: String?,
    okButtonClickLabel: String? = null,
    okButtonAction: () -> Unit,
    okButtonEnabled: Boolean = true,
    okButtonVisible: Boolean = true,
    secondaryButtonText: String? = "",
    secondaryButtonVisible: Boolean = false,
    secondaryButtonClickLabel: String? = null,
    secondaryButtonEnabled: Boolean = true,
    secondaryButtonAction: () -> Unit = {},
    leftButton: LeftButtonDefinition? = null,
    rightButton: (@Composable () -> Unit)? = defaultRightButton,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The secondary link sits in its own row above the button row and only appears when
        // secondaryButtonVisible is true, which is false by default.
        if (secondaryButtonVisible) {
            // The bottom padding subtracts the button's own bottom content padding, so the visible
            // gap to the row below is about tripleHalf rather than tripleHalf plus that inner
            // padding.
            HuiLinkButton.Custom(
                modifier = Modifier
                    .huiTestTag("CustomLink")
                    .padding(
                        bottom = HuiTheme.dimens.tripleHalf -
                            ButtonDefaults.ContentPadding.calculateBottomPadding()
                    )
                    .align(Alignment.CenterHorizontally)
                    .huiClickable(
                        enabled = secondaryButtonEnabled,
                        onClickLabel = secondaryButtonClickLabel,
                        onClick = secondaryButtonAction,
                    )
                    .huiFocus(focusOrderManager, "HuiBottomSheet.SecondaryButton"),
                text = secondaryButtonText ?: "",
                onClick = secondaryButtonAction,
                linkType = LinkType.Default,
                enabled = secondaryButtonEnabled,
            )
        }

        // All three buttons overlay one full-width Box and are placed by alignment alone: left at
        // CenterStart, OK at Center, right at CenterEnd. Wide content can overlap, and later
        // children draw on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // In compact height the left button is dropped entirely, including its focus entry,
            // leaving the row to the OK and right buttons.
            if (leftButton != null && !isCompactHeight()) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterStart)
                        .huiFocus(focusOrderManager, leftButton.leftButtonFocusIdentifier)
                ) {
                    leftButton.leftButtonSlot()
                }
            }

            // A hidden OK button takes no space and gets no focus entry. A null okButtonText
            // renders as an empty label rather than hiding the button.
            if (okButtonVisible) {
                HuiButton.Primary(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .huiTestTag("Action")
                        .huiClickable(
                            enabled = okButtonEnabled,
                            onClickLabel = okButtonClickLabel,
                            onClick = okButtonAction,
                        )
                        .huiFocus(focusOrderManager, "HuiBottomSheet.OkButton"),
                    label = okButtonText ?: "",
                    onClick = okButtonAction,
                    enabled = okButtonEnabled,
                )
            }
            // rightButton defaults to defaultRightButton, so callers pass null explicitly to
            // remove it.
            if (rightButton != null) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd)
                        .huiFocus(focusOrderManager, "HuiBottomSheet.RightButton")
                ) {
                    rightButton()
                }
            }
        }
    }
}

/**
 * A default <code>@Composable</code> function that is used for the button at the start of the bottom sheet.
 *
 * @param modifier The [Modifier] to be applied to the back button.
 * @param focusOrderManager The manager responsible for handling focus order for accessibility.
 * @param onBack The click listener for the button.
 */
@Composable
internal fun HuiBottomSheetBackButton(
    modifier: Modifier = Modifier,
    focusOrderManager: HuiFocusOrderManager,
    onBack: (() -> Unit)? = null,
) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Without an explicit onBack, a click forwards to the dispatcher's onBackPressed. If no
    // dispatcher owner is present either, the click does nothing.
    val onBackPressed = onBack ?: { backDispatcher?.onBackPressed() }
    val isTestMode = LocalTestMode.current
    // Only add the BackHandler when the onBack is provided and we have a backDispatcher.
    if (onBack != null && backDispatcher != null && !isTestMode) {
        // The fallback lambda is never registered here: a handler that calls the dispatcher's
        // onBackPressed would be called again by that same dispatcher. Without onBack, system back
        // goes to whichever other callbacks are registered.
        BackHandler(onBack = onBack)
    }
    HuiIconButton(
        modifier = modifier
            .huiTestTag("Back")
            .huiClickable(onClick = { onBackPressed() })
            .huiFocus(focusOrderManager = focusOrderManager, name = "HuiBottomSheet.BackButton"),
        onClick = { onBackPressed() },
    ) {
        BackButton2Icon()
    }
}
