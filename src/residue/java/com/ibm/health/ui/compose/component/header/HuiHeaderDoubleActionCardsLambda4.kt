/*
 * Emits a Star icon with no content description, which the 700 dp layout uses as the first card's
 * icon through lambda_4. It runs the body when the changed flags masked with 0b1011 differ from
 * 0b0010 or the composer cannot skip; otherwise it skips the whole group.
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
internal object HuiHeaderDoubleActionCardsLambda4 : (Composer, Int) -> Unit /* kotlin.Function2<? super androidx.compose.runtime.Composer, ? super kotlin.Int, kotlin.Unit> */ {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -61740309,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderDoubleActionCardsKt.lambda-4.<anonymous> (HuiHeaderDoubleActionCards.kt:189)",
                )
            }
            // A null content description leaves the icon without an accessibility label.
            Icon(imageVector = Icons.Default.Star, contentDescription = null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
