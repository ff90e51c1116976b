/*
 * Draws a bottom sheet header whose layout depends on isCompactWidth. On compact width it shows a
 * single-line title centred in a Box and faded by titleAlpha, with an optional close button laid
 * over it at the top end. Otherwise it invokes leftButton, stacks a centred title and an optional
 * subtitle in a padded Column, and overlays the same close button. CloseButton registers itself
 * with the shared HuiFocusOrderManager under a fixed key. When it is given MutableState holders,
 * it writes its measured sizes into them.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.common.HuiFocusOrderManager
import com.ibm.health.ui.compose.common.huiFocus
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.common.isCompactWidth
import com.ibm.health.ui.compose.component.button.HuiIconButton
import com.ibm.health.ui.compose.component.header.enableAccessibilityWithDelay
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * Every child goes into one Box, so leftButton, the title and the close button overlap rather than
 * sit in a row. A null title renders as an empty string, while a null subtitle drops its Text
 * entirely.
 */
@Composable
fun BottomSheetHeader(
    modifier: Modifier = Modifier,
    focusOrderManager: HuiFocusOrderManager,
    title: String?,
    subtitle: String?,
    titleAlpha: Float,
    showCloseButton: Boolean,
    closeAction: () -> Unit,
    leftButton: @Composable (() -> Unit)?,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()

    ) {
        // Both holders start at 0x0 and are written only by CloseButton's onGloballyPositioned
        // callbacks. They therefore hold measured pixel sizes only after a compact-width layout
        // pass with showCloseButton true.
        val size = remember { mutableStateOf(IntSize(0, 0)) }
        val closeButtonBoxSize = remember { mutableStateOf(IntSize(0, 0)) }

        if (isCompactWidth()) {
            Text(
                text = title ?: "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics {
                        heading()
                        // Hide the title from accessibility while it is faded out
                        if (titleAlpha < 1) invisibleToUser()
                    }
                    .graphicsLayer {
                        // Alpha set in graphicsLayer changes only drawing, not measurement, so a
                        // faded title keeps its space and the close button does not shift.
                        alpha = titleAlpha
                    },
                color = HuiTheme.colors.background.onBackground100,
                style = HuiTheme.typography.h7,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (showCloseButton) {
                // Only this compact-width call passes the size holders: size receives the button's
                // own size and closeButtonBoxSize receives the full-width Box around it.
                CloseButton(
                    manager = focusOrderManager,
                    closeAction = closeAction,
                    closeButtonSize = size,
                    closeButtonBoxSize = closeButtonBoxSize
                )
            }
        } else {
            leftButton?.invoke()

            // With a close button or a leftButton both sides get sixfold padding, which keeps the
            // centered title centered and clear of the buttons.
            val start = if (showCloseButton || leftButton != null) {
                HuiTheme.dimens.sixfold
            } else {
                // No padding
                0.dp
            }
            val end = if (showCloseButton || leftButton != null) {
                HuiTheme.dimens.sixfold
            } else {
                // No padding
                0.dp
            }
            // The one-unit top padding applies whether or not any button is shown.
            val top = HuiTheme.dimens.one

            Column(
                modifier = Modifier.padding(
                    start = start,
                    top = top,
                    end = end,
                )
            ) {
                // Unlike the compact title, this Text sets no maxLines, so long titles wrap. It
                // also ignores titleAlpha, so here the title is never faded or hidden from
                // accessibility.
                Text(
                    text = title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    color = HuiTheme.colors.background.onBackground100,
                    style = HuiTheme.typography.h4,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
                subtitle?.let {
                    // The subtitle is also marked as a heading and tagged "Subtitle" for tests.
                    // Its bottom padding of one unit exists only when a subtitle is given.
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(bottom = HuiTheme.dimens.one)
                            .fillMaxWidth()
                            .huiTestTag("Subtitle")
                            .semantics { heading() },
                        color = HuiTheme.colors.background.onBackground100,
                        style = HuiTheme.typography.body2,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            if (showCloseButton) {
                // No size holders are passed here, so the sizes kept in the remembered states are
                // not updated in the wide layout.
                CloseButton(
                    manager = focusOrderManager,
                    closeAction = closeAction
                )
            }
        }
    }
}

/**
 * The outer Box fills the width and the button is aligned TopEnd inside it, so the button sits at
 * the right edge of the header whatever alignment the parent Box would apply.
 */
@Composable
private fun CloseButton(
    manager: HuiFocusOrderManager,
    closeAction: () -> Unit,
    closeButtonSize: MutableState<IntSize>? = null,
    closeButtonBoxSize: MutableState<IntSize>? = null
) {
    Box(
        modifier = Modifier
            .onGloballyPositioned {
                // The safe call makes this a no-op when no holder is passed. it.size is the
                // laid-out size in pixels, rewritten on every layout change.
                closeButtonBoxSize?.value = it.size
            }
            .fillMaxWidth()
            .enableAccessibilityWithDelay()
    ) {
        val modifier = Modifier
            .huiTestTag("Close")
            .align(Alignment.TopEnd)
            .huiFocus(manager, "HuiBottomSheet.CloseButton")
            .onGloballyPositioned {
                closeButtonSize?.value = it.size
            }
        // The description is set on the button's semantics and the Icon gets null, so
        // accessibility services announce the close action once for the button rather than for the
        // image.
        val closeDescription = stringResource(R.string.hui_close_button_a11y)
        HuiIconButton(
            modifier = modifier.semantics { contentDescription = closeDescription },
            onClick = { closeAction() },
        ) {
            Icon(
                painter = painterResource(R.drawable.hui_icn_system_close),
                contentDescription = null
            )
        }
    }
}

@Composable
fun BottomSheetHeader_Preview() {
    // With titleAlpha 0f, a compact-width preview draws a fully transparent title that is also
    // hidden from accessibility. A wide preview shows the title regardless of that value.
    BottomSheetHeader(
        focusOrderManager = HuiFocusOrderManager(
            HuiBottomSheetFocusRequesters.createList(
                compactHeight = isCompactHeight(),
                showCloseButton = true,
                showBackButton = true,
                showOkButton = true,
            )
        ),
        title = "Title",
        subtitle = "Subtitle",
        titleAlpha = 0f,
        showCloseButton = true,
        closeAction = {},
        leftButton = null
    )
}
