/*
 * Keeps fourteen composable lambdas, each rendering one button from this package with the text
 * "Label", an empty click handler, a plain Modifier and a null contentDescription. Together they
 * cover the primary, secondary, tertiary and small button functions, with and without the Add
 * icon, enabled and disabled. The lambdas share no state and need no call order. Each one is an
 * independent value that any composable caller can invoke.
 */
package com.ibm.health.ui.compose.component.button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Because the object is internal, it and its lambdas are visible only within this module.
 */
internal object ComposableSingletonsHuiButtonKt {

    //region Composable lambdas
    internal val lambda_1: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    /**
     * Differs from lambda_1 only by passing Icons.Default.Add as the icon.
     */
    internal val lambda_2: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = Icons.Default.Add,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    internal val lambda_4: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    /**
     * Combines the Add icon with enabled = false. It is the only disabled primary button among
     * these lambdas.
     */
    internal val lambda_5: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = Icons.Default.Add,
            fullWidth = false,
            enabled = false,
            contentDescription = null
        )
    }

    /**
     * Secondary counterpart of lambda_1. lambda_8, lambda_9 and lambda_12 repeat its arguments
     * unchanged.
     */
    internal val lambda_6: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    /**
     * Secondary button with the Add icon, still enabled.
     */
    internal val lambda_7: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = Icons.Default.Add,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    internal val lambda_9: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    /**
     * Disabled secondary button with the icon, mirroring lambda_5 for the secondary style.
     */
    internal val lambda_10: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = Icons.Default.Add,
            fullWidth = false,
            enabled = false,
            contentDescription = null
        )
    }

    internal val lambda_11: @Composable () -> Unit = {
        HuiPrimaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    internal val lambda_12: @Composable () -> Unit = {
        HuiSecondaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }

    /**
     * Tertiary variant, given the same options as the baseline primary and secondary lambdas.
     */
    internal val lambda_13: @Composable () -> Unit = {
        HuiTertiaryButton(
            text = "Label",
            onClick = {},
            modifier = Modifier,
            icon = null,
            fullWidth = false,
            enabled = true,
            contentDescription = null
        )
    }
    /**
     * Unlike the other lambdas, this one passes a theme, HuiSmallButtonTheme.PRIMARY, and no
     * fullWidth argument.
     */
    internal val lambda_14: @Composable () -> Unit = {
        HuiSmallButton(
            text = "Label",
            onClick = {},
            theme = HuiSmallButtonTheme.PRIMARY,
            modifier = Modifier,
            icon = null,
            enabled = true,
            contentDescription = null
        )
    }
    //endregion
}
