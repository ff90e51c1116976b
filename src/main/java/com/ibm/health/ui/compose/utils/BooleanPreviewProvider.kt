package com.ibm.health.ui.compose.utils

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * A default preview provider for `true` and `false`.
 *
 * Use in preview composable like:
 * @Preview
 * @Composable
 * fun MyPreview(@PreviewParameter(BooleanPreviewProvider::class) myBoolean: Boolean) = ...
 */
class BooleanPreviewProvider : PreviewParameterProvider<Boolean> {
    /**
     * Previews render values in this order, so the false variant comes first.
     */
    override val values: Sequence<Boolean> = sequenceOf(false, true)
}
