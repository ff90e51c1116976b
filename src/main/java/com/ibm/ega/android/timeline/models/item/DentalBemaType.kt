/*
 * Maps the five BEMA code strings to singleton subtypes of a sealed class and back again. The two
 * extension functions are inverses over those five values, and any other string parses to null.
 */
package com.ibm.ega.android.timeline.models.item

sealed class DentalBemaType {
    companion object {
        const val BEMA_ONE = "BEMA1"
        const val BEMA_TWO = "BEMA2"
        const val BEMA_THREE = "BEMA3"
        const val BEMA_FOUR = "BEMA4"
        const val BEMA_FIVE = "BEMA5"
    }

    object One: DentalBemaType()

    object Two: DentalBemaType()

    object Three: DentalBemaType()

    object Four: DentalBemaType()

    object Five: DentalBemaType()
}

/**
 * Matching is exact and case-sensitive, so "bema1" or " BEMA1" yields null.
 */
fun String.toDentalBemaType(): DentalBemaType? {
    return when (this) {
        DentalBemaType.BEMA_ONE -> DentalBemaType.One
        DentalBemaType.BEMA_TWO -> DentalBemaType.Two
        DentalBemaType.BEMA_THREE -> DentalBemaType.Three
        DentalBemaType.BEMA_FOUR -> DentalBemaType.Four
        DentalBemaType.BEMA_FIVE -> DentalBemaType.Five
        else -> null
    }
}

/**
 * This when needs no else branch because the sealed class has only these five objects, so any new
 * subtype must also be added here.
 */
fun DentalBemaType.toDentalBemaString(): String {
    return when (this) {
        DentalBemaType.One -> DentalBemaType.BEMA_ONE
        DentalBemaType.Two -> DentalBemaType.BEMA_TWO
        DentalBemaType.Three -> DentalBemaType.BEMA_THREE
        DentalBemaType.Four -> DentalBemaType.BEMA_FOUR
        DentalBemaType.Five -> DentalBemaType.BEMA_FIVE
    }
}
