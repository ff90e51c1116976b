package com.ibm.ega.android.practitioner.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.items.Address
import com.ibm.ega.android.communication.models.items.HumanName
import java.util.Date

/**
 * Practitioner additional details
 */
data class PractitionerDetail(
    override val localIdentifier: String = "NONE",
    override val identifier: String = "NONE",
    val geoLat: Double?,
    val geoLong: Double?,
    val telecom: ContactPoint,
    val organizationName: String?,
    val address: Address?,
    val gender: String?,
    val name: HumanName? = null,
    val additionalSurgeryInfo: String?,
    val surgeryDays : List<SurgeryDay> = emptyList(),
    val permanentlyClosed: Boolean = false,
    val type: PractitionerDetailType?,
    val updated: Date?
) : EgaIdentifierProvider
