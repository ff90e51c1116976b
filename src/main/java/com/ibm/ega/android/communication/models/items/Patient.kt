/*
 * Describes a FHIR patient resource with identifiers, birth date, gender, names and extensions.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.FhirResourceType

import java.time.LocalDate

data class Patient(
    override val id: String?,
    override val resourceType: String = FhirResourceType.PATIENT.resourceType,
    val identifier: List<Identifier> = emptyList(),
    val birthDate: LocalDate? = null,
    val gender: Gender? = null,
    val name: List<HumanName> = emptyList(),
    val extension: List<Extension> = emptyList()
) : FhirResource {

    companion object {
        const val ID_PREFIX = "pat"
    }

    /**
     * Value of the first identifier whose system is SYSTEM_MEDICATION_PLAN_EGK, or null when none
     * matches.
     */
    val egk: String?
        get() = identifier.find { it.system == Identifier.SYSTEM_MEDICATION_PLAN_EGK }?.value

    override fun toReference(): Reference? {
        // Each name text goes through nullIfEmpty, null results are dropped, and the rest are
        // joined with single spaces to form the display. The result is null whenever the inherited
        // reference is null.
        return super.toReference()?.copy(display = name.map { it.text?.nullIfEmpty() }.filterNotNull().joinToString(" ").nullIfEmpty())
    }
}
