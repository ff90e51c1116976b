/*
 * Holds four composable lambdas that each draw one HuiDivider and nothing else. lambda_1 and
 * lambda_4 take only the composer and the changed flags. lambda_2 and lambda_3 also receive a
 * LazyItemScope, which they ignore, so they fit as lazy list item content. Each lambda checks its
 * flags to run or skip and wraps the divider in an optional trace section.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal object `ComposableSingletons$HuiDividerKt` {
    /**
     * Runs the body unless changed masked by 0b1011 equals 0b0010 while the composer can skip;
     * this is the entry lambdas' test with the branches swapped.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1230418375, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1230418375,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiDividerKt.lambda-1.<anonymous> (HuiDivider.kt:51)",
                    )
                }
                // The same call appears in all four lambdas, so every variant draws an identical
                // divider.
                HuiDivider(null, Color(0UL), Dp(0f), composer, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    /**
     * The lambda may skip only when changed masked by 0b101_0001 (81) equals 0b001_0000 (16). For
     * example, changed = 16 gives 16 and 81 = 16 and may skip, while changed = 17 keeps bit 0 and
     * forces the body to run.
     */
    internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(810734065, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0b101_0001) != 0b001_0000 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        810734065,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiDividerKt.lambda-2.<anonymous> (HuiDivider.kt:84)",
                    )
                }
                HuiDivider(null, Color(0UL), Dp(0f), composer, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping leaves the divider from the previous composition in place.
                composer.skipToGroupEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Identical to lambda_2 apart from its key and trace label.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(1583509151, false) { _: LazyItemScope, composer: Composer, changed: Int ->
            if ((changed and 0b101_0001) != 0b001_0000 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1583509151,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiDividerKt.lambda-3.<anonymous> (HuiDivider.kt:120)",
                    )
                }
                HuiDivider(null, Color(0UL), Dp(0f), composer, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Identical to lambda_1 apart from its key and trace label.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1978839467, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1978839467,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiDividerKt.lambda-4.<anonymous> (HuiDivider.kt:129)",
                    )
                }
                HuiDivider(null, Color(0UL), Dp(0f), composer, 0, 7)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
