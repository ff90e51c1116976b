/*
 * Applies the same heading semantics as HeadingSemantics1, giving the receiving node the heading
 * flag that accessibility services read.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/*
    Marks the node as a heading
 */
private object HeadingSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
