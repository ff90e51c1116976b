/*
 * Gives FHIR resources a type name, an optional id and toReference, which turns id "abc" into
 * Reference("#abc") and yields null when id is null.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

interface FhirResource : KeepFields {
    val resourceType: String
    val id: String?

    fun toReference(): Reference? {
        return this.id?.let { Reference("#$it") }
    }
}
