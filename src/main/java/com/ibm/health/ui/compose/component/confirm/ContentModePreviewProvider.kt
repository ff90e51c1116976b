/*
 * Supplies preview parameters: one title-with-subtitle mode and one plain text mode, each filled
 * with lorem ipsum placeholder text.
 */
package com.ibm.health.ui.compose.component.confirm

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ibm.health.ui.compose.utils.loremIpsumOf

class ContentModePreviewProvider : PreviewParameterProvider<HuiConfirmContentMode> {
    override val values: Sequence<HuiConfirmContentMode> = sequenceOf(
        HuiConfirmContentMode.Title(
            loremIpsumOf(2),
            loremIpsumOf(3)
        ),
        HuiConfirmContentMode.Text(loremIpsumOf(10))
    )
}
