/*
 * Holds one stored composable lambda that only draws BottomSheetContent.
 */
package com.ibm.health.common.navigation.android.compose.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$BottomSheetNavigatorKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
    BottomSheetContent()
}
}
