package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

/**
 * Represents a Reference (eg a link to a [Practitioner], a [Organization], a [Condition])
 */
data class Reference(
    val reference: String? = null,
    val display: String? = null
) : KeepFields, Serializable {
    /**
     * "#med1" gives "med1", "Patient/42" gives "42", and a null reference gives a null id.
     */
    val id: String?
        get() = if (reference?.startsWith(FHIR_CONTAINED_PREFIX) == true) {
            reference.removePrefix(FHIR_CONTAINED_PREFIX)
        } else {
            // A reference without any slash is returned unchanged as the id.
            reference?.substringAfterLast("/")
        }

    companion object {
        const val FHIR_CONTAINED_PREFIX = "#"
    }

}
