/*
 * Models a FHIR Observation as an immutable data class whose fields mostly default to null or
 * empty lists, so a partial resource can be built with named arguments. Its reference form reuses
 * the FhirResource default and adds the code's text as the display.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.communication.models.FhirResourceType
import java.time.ZonedDateTime

/**
 * FHIR resource to represent evidence, or a finding that is made in a clinical context
 */
data class Observation(
    override val resourceType: String = FhirResourceType.OBSERVATION.resourceType,
    override val id: String? = null,
    val status: String? = null,
    val effectiveDateTime: ZonedDateTime? = null,
    val subject: Reference? = null,
    val code: ObservationCode? = null,
    val category: List<ObservationCategory> = emptyList(),
    val valueCodeableConcept: ObservationValueCodeableConcept? = null,
    val valueString: String? = null,
    val valueBoolean: Boolean? = null,
    val valueQuantity: Quantity? = null,
    val component: List<Component> = emptyList(),
    val extension: List<Extension> = emptyList()
) : FhirResource {

    companion object {
        const val STATUS_FINAL = "final"
        const val STATUS_UNKNOWN = "unknown"
        const val ID_PREFIX = "obs"
    }

    /**
     * Returns null when the inherited reference is null; otherwise returns a copy whose display is
     * code?.text, so the display stays null when there is no code.
     */
    override fun toReference(): Reference? = super.toReference()?.copy(display = code?.text)
}
