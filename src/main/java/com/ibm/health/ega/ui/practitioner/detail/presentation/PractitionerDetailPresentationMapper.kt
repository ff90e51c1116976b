/*
 * Maps a practitioner, and optionally its organization, to a PractitionerPresentation. The
 * practitioner supplies the name, specialty, creation date and address. Phone, email and website
 * come from the practitioner's telecom entries first and fall back to the organization's only when
 * the practitioner has no usable value.
 */
package com.ibm.health.ega.ui.practitioner.detail.presentation

import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.models.items.Identifier
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.practitioner.list.PractitionerPresentation

class PractitionerDetailPresentationMapper(
    private val resourceProvider: ResourceProvider
) {

    /**
     * The organization is used only as a fallback for contact details; it defaults to null, so
     * callers without one get practitioner-only values.
     */
    fun map(practitioner: Practitioner, organization: Organization? = null): PractitionerPresentation {
        // A missing or blank name is replaced by the placeholder string, so the name is never
        // null.
        val displayedName = practitioner.name?.text?.takeIfNotBlank()
            ?: resourceProvider.getString(R.string.ega_doctors_name_placeholder)

        // Only the first identifier is checked. With an empty list, firstOrNull gives null,
        // isDentist returns false, and the qualification text is used.
        val specialty = if (practitioner.identifiers.firstOrNull().isDentist()) {
            resourceProvider.getString(R.string.ega_tab_tooth_title)
        } else {
            practitioner.qualification?.code?.text
        }
        // The same specialty fills speciality, which may be null, and qualification, which becomes
        // an empty string when the specialty is null.
        return PractitionerPresentation(
            identifier = practitioner.identifier,
            name = displayedName,
            speciality = specialty,
            creationDate = practitioner.meta?.creationDate?.toDtoValue(),
            qualification = specialty.orEmpty(),
            isUploadedData = false,
            address = practitioner.address?.formatted()?.nullIfEmpty(),
            email = getPractitionerEmail(practitioner, organization),
            phone = getPractitionerPhone(practitioner, organization),
            website = getPractitionerWebsite(practitioner, organization)
        )
    }

    // Dentists are identified by a KZV naming system on their first identifier
    private fun Identifier?.isDentist(): Boolean {
        return this?.system?.startsWith("http://fhir.de/NamingSystem/kzv") ?: false
    }

    /**
     * The first PHONE entry wins. The organization is consulted only when no such entry exists or
     * its value is null. For example, a practitioner with only EMAIL and an organization with
     * PHONE yields the organization's phone.
     */
    private fun getPractitionerPhone(practitioner: Practitioner, organization: Organization?): String? {
        return practitioner.telecom.find { it.system == "PHONE" }?.value
            ?: organization?.telecom?.find { it.system == "PHONE" }?.value
    }

    private fun getPractitionerEmail(practitioner: Practitioner, organization: Organization?): String? {
        return practitioner.telecom.find { it.system == "EMAIL" }?.value
            ?: organization?.telecom?.find { it.system == "EMAIL" }?.value
    }

    private fun getPractitionerWebsite(practitioner: Practitioner, organization: Organization?): String? {
        return practitioner.telecom.find { it.system == "URL" }?.value
            ?: organization?.telecom?.find { it.system == "URL" }?.value
    }
}
