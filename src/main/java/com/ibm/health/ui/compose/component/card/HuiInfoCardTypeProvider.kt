/*
 * Feeds every HuiInfoCardType value, in declaration order, to a preview as its parameter.
 */
package com.ibm.health.ui.compose.component.card

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class HuiInfoCardTypeProvider : PreviewParameterProvider<HuiInfoCardType> {
    override val values: Sequence<HuiInfoCardType> = HuiInfoCardType.values().asSequence()
}
