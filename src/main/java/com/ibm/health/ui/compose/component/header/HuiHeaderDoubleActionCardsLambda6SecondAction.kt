/*
 * Singleton no-op callback, passed as the second card's onClick by
 * HuiHeaderDoubleActionCardsLambda6.
 */
package com.ibm.health.ui.compose.component.header

@Suppress("ktlint:standard:function-naming")
internal object HuiHeaderDoubleActionCardsLambda6SecondAction : () -> Unit {
    override operator fun invoke() = Unit
}
