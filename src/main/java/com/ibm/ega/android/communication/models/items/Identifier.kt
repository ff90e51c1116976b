/*
 * Models an identifier as an optional naming-system string, an optional value and an optional
 * coded type, and groups fixed system strings in its companion object.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * Java serialization throws if a non-null field holds a value that is not Serializable, so
 * CodeableConcept values must stay serializable.
 */
data class Identifier(
    val system: String?,
    val value: String?,
    val type: CodeableConcept?
) : KeepFields, Serializable {
    /**
     * These are const vals, so their values are inlined into every caller at compile time.
     */
    companion object {
        const val SYSTEM_MEDICATION_PLAN_UID = "http://fhir.ega.de/NamingSystem/ega-medplanid"
        const val SYSTEM_MEDICATION_PLAN_EGK = "http://fhir.de/NamingSystem/gkv/kvid-10"
        const val SYSTEM_ORGANIZATION_BSNR = "http://fhir.de/NamingSystem/kbv/bsnr"
        const val SYSTEM_PRACTITIONER_BTMNR = "http://fhir.de/NamingSystem/bfarm/btmnr"
        const val SYSTEM_PRACTITIONER_ZANR = "http://fhir.de/NamingSystem/kzv/"
        const val SYSTEM_PRACTITIONER_LANR = "http://fhir.de/NamingSystem/kbv/lanr"
        const val SYSTEM_PRACTITIONER_IKNR = "http://fhir.de/NamingSystem/arge-ik/iknr"
        const val SYSTEM_HOSPITAL_ADMISSION_NUMBER = "http://hl7.org/fhir/v2/0203"
    }
}
