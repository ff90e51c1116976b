/*
 * Semantics block that sets the clear button's spoken description from two labels.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ClearButtonDescription(
    private val clearButtonLabel: String?,
    private val clearLabel: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // When clearButtonLabel is null, the text starts with the separating space before
        // clearLabel.
        receiver.contentDescription = "${clearButtonLabel ?: ""} $clearLabel"
    }
}
