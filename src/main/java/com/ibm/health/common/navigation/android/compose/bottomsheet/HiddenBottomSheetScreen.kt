/*
 * A placeholder screen stands for the contents of a hidden sheet and draws only a 1 dp spacer.
 */
package com.ibm.health.common.navigation.android.compose.bottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey

/**
 * Visually hidden screen that represents the contents of the hidden bottom sheet.
 */
internal class HiddenBottomSheetScreen : Screen {
    /**
     * Each instance takes its own unique key, so two instances count as distinct screens.
     */
    override val key: String = uniqueScreenKey

    @Composable
    override fun Content() {
        Spacer(modifier = Modifier.height(1.dp))
    }
}
