/*
 * Draws the KeyboardArrowRight icon as a singleton Function2 that the composition calls directly.
 * invoke uses the changed flags and the composer to decide whether to redraw, and it brackets the
 * draw with a trace section only while tracing is active.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsHuiNavigationRowKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Redraws unless the masked flags equal 0b0010 and the composer can skip. For example,
        // changed = 10 gives 10 and 11 = 10, so it redraws.
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1044965443,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiNavigationRowKt.lambda-1.<anonymous> (HuiNavigationRow.kt:38)",
                )
            }
            // A null content description leaves the arrow unannounced by accessibility services.
            Icon(Icons.Default.KeyboardArrowRight, null, null, Color(0UL), composer, 0b0011_0000, 12)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the icon from the previous composition.
            composer.skipToGroupEnd()
        }
    }
}
