package com.ibm.health.ui.compose.component.button

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * A composition local holding whether back navigation is allowed, which controls whether the back button is shown.
 */
val LocalAllowBack = staticCompositionLocalOf { true }

/**
 * Provides [allowBack] to [block]; when back is not allowed, back presses are consumed without effect.
 */
@Composable
fun WithAllowBack(allowBack: Boolean, block: @Composable () -> Unit) {
    if (!allowBack) {
        // The empty handler consumes system back presses so they do nothing; it is composed only
        // while back is disallowed.
        BackHandler {}
    }

    CompositionLocalProvider(LocalAllowBack provides allowBack) {
        block()
    }
}

/**
 * A button that behaves like the hardware back button for UI navigation.
 */
@Composable
fun HuiBackButton(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    icon: ImageVector = Icons.Default.ArrowBack,
    allowBack: Boolean = LocalAllowBack.current
) {
    // When back is disallowed, nothing is emitted and the button takes no space.
    if (allowBack) {
        val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Without onBack, a click is sent through the dispatcher like a system back press, so
        // registered BackHandlers still apply; with no dispatcher owner the click does nothing.
        val onClick = onBack ?: { backPressedDispatcher?.onBackPressed() }
        HuiIconButton(
            onClick = { onClick() },
            modifier = modifier.huiTestTag("Back")
        ) {
            Icon(imageVector = icon, contentDescription = stringResource(id = CommonR.string.hui_back_button_a11y))
        }
    }
}

/**
 * Preview of the [HuiBackButton] composable.
 */
@Preview
@Composable
fun HuiBackButtonPreview() {
    HuiPreviewTheme {
        HuiBackButton()
    }
}
