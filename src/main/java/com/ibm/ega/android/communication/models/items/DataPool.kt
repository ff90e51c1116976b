/*
 * Represents a closed set of data pool kinds as singleton objects and converts them to and from
 * upper-case snake-case strings. `from` returns the matching object or null for an unknown string,
 * and `jsonValue` gives back the same string, so each kind needs an entry in both.
 */
package com.ibm.ega.android.communication.models.items

import java.io.Serializable

sealed class DataPool : Serializable {
    object MedicationDispense: DataPool()
    object AmbulantClaim : DataPool()
    object DentalClaim : DataPool()
    object HospitalClaim : DataPool()
    object CoreData : DataPool()
    object ExtendedCoreData : DataPool()
    object Disability : DataPool()

    companion object {
        /**
         * Parses incoming [value] to DataPool type, or null if it is unknown.
         */
        fun from(value: String): DataPool? =
            when (value) {
                "MEDICATION_DISPENSE" -> MedicationDispense
                "AMBULANT_CLAIM" -> AmbulantClaim
                "DENTAL_CLAIM" -> DentalClaim
                "HOSPITAL_CLAIM" -> HospitalClaim
                "CORE_DATA" -> CoreData
                "EXTENDED_CORE_DATA" -> ExtendedCoreData
                "DISABILITY" -> Disability
                else -> null
            }
    }

    /**
     * No else branch is needed because the class is sealed, so a new subtype stops compiling here,
     * while `from` returns null for its string until a branch is added.
     */
    fun jsonValue(): String =
        when(this) {
            is MedicationDispense -> "MEDICATION_DISPENSE"
            is AmbulantClaim -> "AMBULANT_CLAIM"
            is DentalClaim -> "DENTAL_CLAIM"
            is HospitalClaim -> "HOSPITAL_CLAIM"
            is CoreData -> "CORE_DATA"
            is ExtendedCoreData -> "EXTENDED_CORE_DATA"
            is Disability -> "DISABILITY"
        }
}
