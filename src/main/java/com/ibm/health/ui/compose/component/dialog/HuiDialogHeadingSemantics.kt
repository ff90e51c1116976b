/*
 * Semantics block that marks the node as an accessibility heading only when the message has text.
 */
package com.ibm.health.ui.compose.component.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal class HuiDialogHeadingSemantics(
    private val message: String?
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null or empty message leaves the node without the heading property.
        if (!message.isNullOrEmpty()) {
            semantics.heading()
        }
    }
}
