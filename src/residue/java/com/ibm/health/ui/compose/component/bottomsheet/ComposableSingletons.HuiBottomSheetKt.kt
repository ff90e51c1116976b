/*
 * Holds one composable lambda whose body is empty, so invoking it draws nothing.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$HuiBottomSheetKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
        }
}
