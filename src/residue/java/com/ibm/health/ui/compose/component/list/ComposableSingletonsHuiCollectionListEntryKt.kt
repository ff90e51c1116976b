/*
 * Holds six composable lambdas, each rendering one HuiCollectionListEntry with a different set of
 * slots: headline alone, headline with a leading icon, headline with supporting text, supporting
 * text with a leading icon, supporting text with a trailing icon, and all four slots together.
 * Every lambda follows the same steps. It checks the changed flags and the composer to decide
 * whether to skip, opens a trace section if tracing is active, emits the entry, and then closes
 * the trace. Because they are stored in object fields, each lambda instance is built once and
 * shared by every caller.
 */
package com.ibm.health.ui.compose.component.list

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The backtick-quoted name keeps the literal dollar sign, so it matches the class text inside
 * every trace label below.
 */
internal object `ComposableSingletons$HuiCollectionListEntryKt` {
    /**
     * Headline-only entry, built by composableLambdaInstance under a fixed key with the second
     * argument false; the same key is passed to traceEventStart, so trace events point back to
     * this lambda.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(462705410, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                // Reached only when changed masked by 0b1011 equals 0b0010 and the composer allows
                // skipping. For example, changed = 2 gives 2 and 11 = 2, so the earlier output is
                // kept, while changed = 3 gives 3 and the entry is composed again.
                composer.skipToGroupEnd()
            } else {
                // traceEventStart and the traceEventEnd after the entry are each guarded by
                // isTraceInProgress, so nothing is recorded when tracing is off.
                if (isTraceInProgress()) {
                    traceEventStart(
                        462705410,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-1.<anonymous> (HuiCollectionListEntry.kt:42)",
                    )
                }
                // Only headline is passed; every other slot falls back to the defaults declared by
                // HuiCollectionListEntry.
                HuiCollectionListEntry(headline = { Text(text = "Headline") })
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Headline plus a leading icon, with the same skip and trace steps under its own key.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2082476812, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2082476812,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-2.<anonymous> (HuiCollectionListEntry.kt:51)",
                    )
                }
                // A null content description marks the Person icon as decorative, so accessibility
                // services do not announce it.
                HuiCollectionListEntry(
                    headline = { Text(text = "Headline") },
                    leading = { Icon(Icons.Default.Person, null) },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Headline paired with supporting text and no icons.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1469628099, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1469628099,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-3.<anonymous> (HuiCollectionListEntry.kt:61)",
                    )
                }
                HuiCollectionListEntry(
                    headline = { Text(text = "Headline") },
                    supportingText = { Text(text = "Supporting text") },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Supporting text and a leading icon together; the trailing slot stays unset.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-71464153, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -71464153,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-4.<anonymous> (HuiCollectionListEntry.kt:71)",
                    )
                }
                HuiCollectionListEntry(
                    headline = { Text(text = "Headline") },
                    supportingText = { Text(text = "Supporting text") },
                    leading = { Icon(Icons.Default.Person, null) },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Same as lambda_4 except that the Person icon goes to trailing instead of leading.
     */
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1818416508, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1818416508,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-5.<anonymous> (HuiCollectionListEntry.kt:83)",
                    )
                }
                HuiCollectionListEntry(
                    headline = { Text(text = "Headline") },
                    supportingText = { Text(text = "Supporting text") },
                    trailing = { Icon(Icons.Default.Person, null) },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * Fills headline, supporting text, leading and trailing in one entry.
     */
    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1595728874, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1595728874,
                        changed,
                        -1,
                        "com.ibm.health.ui.compose.component.list.ComposableSingletons${"$"}HuiCollectionListEntryKt.lambda-6.<anonymous> (HuiCollectionListEntry.kt:94)",
                    )
                }
                // Both icon slots reuse the Person vector, each with a null description.
                HuiCollectionListEntry(
                    headline = { Text(text = "Headline") },
                    supportingText = { Text(text = "Supporting text") },
                    leading = { Icon(Icons.Default.Person, null) },
                    trailing = { Icon(Icons.Default.Person, null) },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
