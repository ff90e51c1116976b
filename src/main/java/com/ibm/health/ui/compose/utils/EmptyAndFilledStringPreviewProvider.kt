package com.ibm.health.ui.compose.utils

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * A default preview provider for empty or the default Lorem Ipsum.
 *
 * Use in preview composable like:
 * @Preview
 * @Composable
 * fun MyPreview(@PreviewParameter(EmptyAndFilledStringPreviewProvider::class) myString: String) = ...
 */
class EmptyAndFilledStringPreviewProvider : PreviewParameterProvider<String> {
    /**
     * The empty string comes first so layouts can be checked with no text before the filled one.
     */
    override val values: Sequence<String> =
        sequenceOf("", "Lorem ipsum dolor sit amet, consectetur adipisici elit")
}
