/*
 * Classifies practitioner details as either a person or a facility.
 */
package com.ibm.ega.android.practitioner.models.item

enum class PractitionerDetailType {
    person, facility;

    companion object {
        /**
         * The match ignores case: "Facility" yields facility, and any other text, such as
         * "clinic", yields person.
         */
        fun fromString(type: String): PractitionerDetailType =
            when (type.lowercase()) {
                "facility" -> facility
                else -> person
            }
    }
}
