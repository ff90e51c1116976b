/*
 * Models the unit of a quantity as a closed set of singleton units, plus an OTHER case that
 * carries any unrecognised text. Each unit holds its display string in value. fromValue maps such
 * a string back to the matching singleton, so fromValue(u.value) returns u for every named unit.
 * fromBMPCodingOrNull maps one-character BMPlus codes to the dosage units and covers every named
 * unit except the seven time units from S to A.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * value is open so that OTHER can override it with its own property; for the singletons it is
 * fixed by the constructor argument, and comparing two singletons compares identity.
 */
sealed class QuantityUnit(open val value: String) : KeepFields, Serializable {
    object S : QuantityUnit("s")
    object MIN : QuantityUnit("min")
    object H : QuantityUnit("h")
    object D : QuantityUnit("d")
    object WK : QuantityUnit("wk")
    object MO : QuantityUnit("mo")
    object A : QuantityUnit("a")
    object MEASURING_SCOOP: QuantityUnit("Messlöffel") // BMPlus = "#"
    object MEASURING_BEAKER : QuantityUnit("Messbecher") // BMPlus = "0"
    object PIECE : QuantityUnit("Stück") // BMPlus = "1"
    object PKG : QuantityUnit("Pkg") // BMPlus = "2"
    object BOTTLE: QuantityUnit("Flasche") // BMPlus = "3"
    object BAG: QuantityUnit("Beutel") // BMPlus = "4"
    object HUB: QuantityUnit("Hub") // BMPlus = "5"
    object DROP: QuantityUnit("Tropfen") // BMPlus = "6"
    object TEA_SPOON: QuantityUnit("Teelöffel") // BMPlus = "7"
    object TABLE_SPOON: QuantityUnit("Esslöffel") // BMPlus = "8"
    object E: QuantityUnit("E") // BMPlus = "9"
    object CUP: QuantityUnit("Tasse") // BMPlus = "a"
    object APPLICATOR_FILL: QuantityUnit("Applikatorfüllung") // BMPlus = "b"
    object EYEBATH: QuantityUnit("Augenbadewanne") // BMPlus = "c"
    object SACHET: QuantityUnit("Dosierbriefchen") // BMPlus = "d"
    object PIPETTE: QuantityUnit("Dosierpipette") // BMPlus = "e"
    object SYRINGE: QuantityUnit("Dosierspritze") // BMPlus = "f"
    object SINGLE_DOSE: QuantityUnit("Einzeldosis") // BMPlus = "g"
    object GLASS: QuantityUnit("Glas") // BMPlus = "h"
    object LIQUEUR_GLASS: QuantityUnit("Likörglas") // BMPlus = "i"
    object MEASURING_CAP: QuantityUnit("Messkappe") // BMPlus = "j"
    object MEASURING_CUP: QuantityUnit("Messschale") // BMPlus = "k"
    object MIO_E: QuantityUnit("Mio E") // BMPlus = "l"
    object MIO_IE: QuantityUnit("Mio IE") // BMPlus = "m"
    object PIPETTE_GRADUATION: QuantityUnit("Pipettenteilstrich") // BMPlus = "n"
    object PUFF: QuantityUnit("Sprühstoß") // BMPlus = "o"
    object IE: QuantityUnit("IE") // BMPlus = "p"
    object CM: QuantityUnit("cm") // BMPlus = "q"
    object L: QuantityUnit("l") // BMPlus = "r"
    object ML: QuantityUnit("ml") // BMPlus = "s"
    object G: QuantityUnit("g") // BMPlus = "t"
    object KG: QuantityUnit("kg") // BMPlus = "u"
    object MG: QuantityUnit("mg") // BMPlus = "v"

    /**
     * Keeps the raw string for any unit not in the list; because it is a data class, two OTHER
     * instances with the same text are equal, for example OTHER("Dose") == OTHER("Dose").
     */
    data class OTHER(override val value: String) : QuantityUnit(value)

    companion object {
        // Compares the input with each named unit in turn using exact, case-sensitive string
        // equality and returns the first match; otherwise it wraps the input in OTHER, so it never
        // returns null. For example "ml" yields ML, while "ML" yields OTHER("ML") and "" yields
        // OTHER(""). Here "s" means seconds (S), not the BMPlus code "s".
        fun fromValue(value: String): QuantityUnit = when {
            value == S.value -> S
            value == MIN.value -> MIN
            value == H.value -> H
            value == D.value -> D
            value == WK.value -> WK
            value == MO.value -> MO
            value == A.value -> A
            value == MEASURING_SCOOP.value -> MEASURING_SCOOP
            value == MEASURING_BEAKER.value -> MEASURING_BEAKER
            value == PIECE.value -> PIECE
            value == PKG.value -> PKG
            value == BOTTLE.value -> BOTTLE
            value == BAG.value -> BAG
            value == HUB.value -> HUB
            value == DROP.value -> DROP
            value == TEA_SPOON.value -> TEA_SPOON
            value == TABLE_SPOON.value -> TABLE_SPOON
            value == E.value -> E
            value == CUP.value -> CUP
            value == APPLICATOR_FILL.value -> APPLICATOR_FILL
            value == EYEBATH.value -> EYEBATH
            value == SACHET.value -> SACHET
            value == PIPETTE.value -> PIPETTE
            value == SYRINGE.value -> SYRINGE
            value == SINGLE_DOSE.value -> SINGLE_DOSE
            value == GLASS.value -> GLASS
            value == LIQUEUR_GLASS.value -> LIQUEUR_GLASS
            value == MEASURING_CAP.value -> MEASURING_CAP
            value == MEASURING_CUP.value -> MEASURING_CUP
            value == MIO_E.value -> MIO_E
            value == MIO_IE.value -> MIO_IE
            value == PIPETTE_GRADUATION.value -> PIPETTE_GRADUATION
            value == PUFF.value -> PUFF
            value == IE.value -> IE
            value == CM.value -> CM
            value == L.value -> L
            value == ML.value -> ML
            value == G.value -> G
            value == KG.value -> KG
            value == MG.value -> MG
            else -> OTHER(value)
        }

        // Unlike fromValue, an unknown coding gives null rather than OTHER, and codes are
        // case-sensitive, so "a" gives CUP but "A" gives null. The code and the resulting value
        // differ: "s" gives ML, whose value is "ml", and passing that value to fromValue returns
        // ML again.
        fun fromBMPCodingOrNull(coding: String): QuantityUnit? = when (coding) {
            "#" -> MEASURING_SCOOP
            "0" -> MEASURING_BEAKER
            "1" -> PIECE
            "2" -> PKG
            "3" -> BOTTLE
            "4" -> BAG
            "5" -> HUB
            "6" -> DROP
            "7" -> TEA_SPOON
            "8" -> TABLE_SPOON
            "9" -> E
            "a" -> CUP
            "b" -> APPLICATOR_FILL
            "c" -> EYEBATH
            "d" -> SACHET
            "e" -> PIPETTE
            "f" -> SYRINGE
            "g" -> SINGLE_DOSE
            "h" -> GLASS
            "i" -> LIQUEUR_GLASS
            "j" -> MEASURING_CAP
            "k" -> MEASURING_CUP
            "l" -> MIO_E
            "m" -> MIO_IE
            "n" -> PIPETTE_GRADUATION
            "o" -> PUFF
            "p" -> IE
            "q" -> CM
            "r" -> L
            "s" -> ML
            "t" -> G
            "u" -> KG
            "v" -> MG
            else -> null
        }
    }
}
