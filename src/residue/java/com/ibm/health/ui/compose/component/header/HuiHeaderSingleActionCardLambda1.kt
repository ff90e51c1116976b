/*
 * Emits a Star icon with no content description, and its trace label names a single-card holder
 * rather than the double-card one. The body runs when the changed flags masked with 0b1011 give
 * anything but 0b0010, or when the composer is not skipping. With changed = 0b0010 and a skipping
 * composer, it goes straight to the end of the group.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ktlint:standard:function-naming")
internal object HuiHeaderSingleActionCardLambda1 : (Composer, Int) -> Unit /* kotlin.Function2<? super androidx.compose.runtime.Composer, ? super kotlin.Int, kotlin.Unit> */ {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1035143553,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderSingleActionCardKt.lambda-1.<anonymous> (HuiHeaderSingleActionCard.kt:143)",
                )
            }
            Icon(imageVector = Icons.Default.Star, contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
