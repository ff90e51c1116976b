/*
 * Draws the Person icon as a singleton Function2 that the composition calls directly. invoke uses
 * the changed flags and the composer to decide whether to redraw, and it opens and closes a trace
 * section only while tracing is active.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsHuiNavigationRowKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when changed masked by 0b1011 equals 0b0010 and the composer allows it. For
        // example, changed = 2 skips, while changed = 0 redraws.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1248388762,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiNavigationRowKt.lambda-2.<anonymous> (HuiNavigationRow.kt:94)",
                )
            }
            // The null content description makes this icon decorative to accessibility services.
            Icon(Icons.Default.Person, null, null, Color(0UL), composer, 0b0011_0000, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the earlier icon output unchanged.
            composer.skipToGroupEnd()
        }
    }
}
