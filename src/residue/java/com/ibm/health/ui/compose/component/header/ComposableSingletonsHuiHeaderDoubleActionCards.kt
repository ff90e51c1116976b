/*
 * Holds one composable lambda instance per block, each built once by composableLambdaInstance
 * around a singleton (Composer, Int) -> Unit object and cast to a plain @Composable () -> Unit.
 * lambda_1 and lambda_2 wrap the two Star-icon objects declared here, lambda_4 and lambda_5 wrap
 * icon objects from their own files, and lambda_3 and lambda_6 wrap the two-card layouts that read
 * those icon fields back from this holder. The layouts read the icon fields only when they run,
 * not while this holder is being built.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Shared composable lambda instances used by the double action card previews.
@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$HuiHeaderDoubleActionCardsKt` {
    /**
     * Star icon with no content description; the caller's change flags decide whether the body
     * runs or the group is skipped.
     */
    private object HuiHeaderDoubleActionCardsLambda1 : (Composer, Int) -> Unit {
        override operator fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            // The body is skipped only when the masked flags equal 0b0010 and the composer may
            // skip: changed = 0b0010 masks to 0b0010 and can skip, while changed = 0b0011 masks to
            // 0b0011 and changed = 0 masks to 0, so both of those run the body.
            if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                // Start and end are each emitted only while tracing is active, bracketing the Icon
                // call with the same key that lambda_1 passes to composableLambdaInstance.
                if (isTraceInProgress()) {
                    traceEventStart(
                        2062235575,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderDoubleActionCardsKt.lambda-1.<anonymous> (HuiHeaderDoubleActionCards.kt:132)",
                    )
                }
                Icon(imageVector = Icons.Default.Star, contentDescription = null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping keeps the output this group produced last time instead of rebuilding
                // it.
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * The cast exposes the instance as a composable function type, so it can be passed as the icon
     * argument in Lambda3.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        key = 2062235575,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda1,
    ) as @Composable () -> Unit

    /**
     * Same Star icon body as Lambda1, kept as its own object with its own key so that lambda_2 is
     * a separate instance.
     */
    private object HuiHeaderDoubleActionCardsLambda2 : (Composer, Int) -> Unit {
        override operator fun invoke(
            composer: Composer,
            changed: Int,
        ) {
            if (changed and 0b1011 != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1551223416,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.header.ComposableSingletons${'$'}HuiHeaderDoubleActionCardsKt.lambda-2.<anonymous> (HuiHeaderDoubleActionCards.kt:139)",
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

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        key = 1551223416,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda2,
    ) as @Composable () -> Unit

    /**
     * Wraps the 400 dp two-card layout, which reads lambda_1 and lambda_2 from this holder when it
     * runs.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        key = -120419338,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda3,
    ) as @Composable () -> Unit

    /**
     * lambda_4 and lambda_5 wrap icon objects declared in their own files and are read by the 700
     * dp layout behind lambda_6.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        key = -61740309,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda4,
    ) as @Composable () -> Unit

    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        key = -572752468,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda5,
    ) as @Composable () -> Unit

    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        key = 2050572074,
        tracked = false,
        block = HuiHeaderDoubleActionCardsLambda6,
    ) as @Composable () -> Unit
}
