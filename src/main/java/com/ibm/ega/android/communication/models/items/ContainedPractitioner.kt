package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.FhirResourceType

/**
 * Class representing a single practitioner.
 *
 * @param id The internal id.
 * @param name The practitioner's name.
 * @param qualification The [QualificationCode] describes how qualified this practitioner is.
 *
 * [ID_PREFIX] is a static string which is used as a prefix for [id] when creating references.
 */
data class ContainedPractitioner(
    override val id: String?,
    val name: List<HumanName>? = null,
    val qualification: List<QualificationCode>? = null,
    val address: List<Address>? = null,
    val telecom: List<ContactPoint>? = null,
    val identifier: List<Identifier>? = null
) : FhirResource {

    override val resourceType = FhirResourceType.PRACTITIONER.resourceType

    /**
     * Display joins the non-empty name texts with single spaces, e.g. texts "A", "", "B" give "A
     * B". If no text remains, display becomes null rather than an empty string.
     */
    override fun toReference(): Reference? = super.toReference()?.copy(
        display = name?.mapNotNull {
            it.text?.nullIfEmpty()
        }?.joinToString(" ")?.nullIfEmpty()
    )

    companion object {
        const val ID_PREFIX = "p"
    }
}
