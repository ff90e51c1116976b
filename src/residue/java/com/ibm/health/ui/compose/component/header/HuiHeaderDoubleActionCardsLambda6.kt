/*
 * Draws the two-card header in a 700 dp wide box, taking its icons from lambda_4 and lambda_5 and
 * its click handlers from the two named no-op objects. Apart from the width and where the icons
 * and handlers come from, it follows the same flag check, trace calls and skip path as Lambda3.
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
internal object HuiHeaderDoubleActionCardsLambda6 : (Composer, Int) -> Unit /* kotlin.Function2<? super androidx.compose.runtime.Composer, ? super kotlin.Int, kotlin.Unit> */ {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b1011 != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2050572074,
                    changed,
                    -1,
                    "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderDoubleActionCardsKt.lambda-6.<anonymous> (HuiHeaderDoubleActionCards.kt:185)",
                )
            }
            // At 700 dp, this box is wider than Lambda3's 400 dp box, so the same two labels get a
            // roomier row.
            Box(Modifier.width(700.dp)) {
                // Named singleton objects take the place of inline lambdas for onClick; calling
                // either one returns Unit and changes nothing.
                HuiHeaderDoubleActionCards(
                    Modifier,
                    HuiActionCardData(
                        icon = `ComposableSingletons$HuiHeaderDoubleActionCardsKt`.lambda_4,
                        label = "First Action",
                        onClick = HuiHeaderDoubleActionCardsLambda6FirstAction,
                    ),
                    HuiActionCardData(
                        icon = `ComposableSingletons$HuiHeaderDoubleActionCardsKt`.lambda_5,
                        label = "Second Action Long Text",
                        onClick = HuiHeaderDoubleActionCardsLambda6SecondAction,
                    ),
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
