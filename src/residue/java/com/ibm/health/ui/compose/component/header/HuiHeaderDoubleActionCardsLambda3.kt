/*
 * Draws two action cards inside a 400 dp wide box, using Star icons from lambda_1 and lambda_2 and
 * two labels of different lengths. A check on the change flags at the top either runs the body,
 * wrapped in trace calls while tracing is active, or skips to the end of the group.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal object HuiHeaderDoubleActionCardsLambda3 : (Composer, Int) -> Unit /* kotlin.Function2<? super androidx.compose.runtime.Composer, ? super kotlin.Int, kotlin.Unit> */ {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -120419338,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderDoubleActionCardsKt.lambda-3.<anonymous> (HuiHeaderDoubleActionCards.kt:160)",
                )
            }
            // Fixing the width at 400 dp gives the cards a narrower row than the 700 dp box in
            // Lambda6.
            Box(Modifier.width(400.dp)) {
                // Both onClick handlers are empty lambdas, so tapping either card does nothing
                // here.
                HuiHeaderDoubleActionCards(
                    Modifier,
                    HuiActionCardData(icon = `ComposableSingletons$HuiHeaderDoubleActionCardsKt`.lambda_1, label = "First Action", onClick = {}),
                    HuiActionCardData(icon = `ComposableSingletons$HuiHeaderDoubleActionCardsKt`.lambda_2, label = "Second Action Long Text", onClick = {}),
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
