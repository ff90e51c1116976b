/*
 * Holds a spacing scale built from one base grid step, one, along with named multiples of it and a
 * separate bullet margin. Every derived size goes through multiple, so passing a different one
 * rescales them all, while bulletItemMargin stays at its own value.
 */
package com.ibm.health.ui.compose.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
public class HuiDimens constructor(
    public val one: Dp = 8.dp,

    public val bulletItemMargin: Dp = 12.dp,

    ) {
    /**
     * With the default 8dp step this is 3 × 8 = 24dp.
     */
    public val defaultContentPadding: Dp get() = this.triple

    // Computed once and stored.
    public val cardContentPaddings: PaddingValues = PaddingValues(this.triple, this.doubleHalf)

    public val defaultBorderWidth: Dp get() = this.half

    public val defaultContentPaddingLarge: Dp get() = this.sixfold

    public fun multiple(multiplier: Float): Dp = this.one * multiplier
    /**
     * Narrows to Float so that both overloads share one computation.
     */
    public fun multiple(multiplier: Double): Dp = multiple(multiplier.toFloat())

    public val zero: Dp get() = multiple(0.0)
    public val eighth: Dp get() = multiple(0.125)
    public val quarter: Dp get() = multiple(0.25)
    public val half: Dp get() = multiple(0.5)
    public val threeQuarter: Dp get() = multiple(0.75)
    /**
     * This is 1.25 × one, or 10dp by default, not a quarter.
     */
    public val oneQuarter: Dp get() = multiple(1.25)
    public val oneHalf: Dp get() = multiple(1.5)
    public val double: Dp get() = multiple(2.0)
    public val doubleHalf: Dp get() = multiple(2.5)
    public val triple: Dp get() = multiple(3.0)
    public val tripleHalf: Dp get() = multiple(3.5)
    public val fourfold: Dp get() = multiple(4.0)
    public val fivefold: Dp get() = multiple(5.0)
    public val sixfold: Dp get() = multiple(6.0)
    public val sevenfold: Dp get() = multiple(7.0)
    public val eightfold: Dp get() = multiple(8.0)
    public val ninefold: Dp get() = multiple(9.0)
    public val tenfold: Dp get() = multiple(10.0)
    public val elevenfold: Dp get() = multiple(11.0)
    public val twelvefold: Dp get() = multiple(12.0)
    public val fourteenfold: Dp get() = multiple(14.0)
    public val twentyfold: Dp get() = multiple(20.0)
    public val twentyfourfold: Dp get() = multiple(24.0)
}
