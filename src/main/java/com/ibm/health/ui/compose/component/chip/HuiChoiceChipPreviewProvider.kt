/*
 * Supplies sample parameter sets for Compose previews, each Data holding label text, selection and
 * enabled flags and an optional composable icon. The tooling iterates values, yielding five cases
 * that mix selected, unselected and disabled states with and without that icon.
 */
package com.ibm.health.ui.compose.component.chip

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class HuiChoiceChipPreviewProvider : PreviewParameterProvider<HuiChoiceChipPreviewProvider.Data> {
    /**
     * Defaults make Data("x") an enabled, unselected entry with no icon.
     */
    data class Data(
        val text: String,
        val selected: Boolean = false,
        val enabled: Boolean = true,
        val selectedIcon: (@Composable () -> Unit)? = null
    )

    /**
     * The sequence builder runs lazily, re-executing its yields on each iteration.
     */
    override val values: Sequence<Data> = sequence {
        yield(Data("Unselected"))
        yield(Data("Selected", selected = true))
        yield(Data("Unselected with icon", selectedIcon = { TestIcon() }))
        yield(Data("Selected with icon", selected = true, selectedIcon = { TestIcon() }))
        yield(Data("Disabled", enabled = false, selectedIcon = { TestIcon() }))
    }

    @Composable
    private fun TestIcon() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null
        )
    }
}
