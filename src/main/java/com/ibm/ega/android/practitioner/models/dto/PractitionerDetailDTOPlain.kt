/*
 * Holds one practitioner's detail record as plain fields: location, contact data, practice
 * numbers, surgery hours and closure state.
 */
package com.ibm.ega.android.practitioner.models.dto

import com.ibm.health.common.annotations.KeepFields
import java.util.Date

data class PractitionerDetailDTOPlain(
    val id: String?,
    val geoLat: String?,
    val geoLong: String?,
    val homepage1: String?,
    val phone1: String?,
    val title: String?,
    val organizationName: String?,
    val salutation: String?,
    val firstname: String?,
    val lastname: String?,
    val street: String?,
    val place: String?,
    val zipCode: String?,
    val emailFeedback: String?,
    val surgeryHours: SurgeryTimeDTOPlain?,
    val bsnr: String?,
    val lanr: String?,
    val areaCodePhone: String?,
    val homepage2: String?,
    val phone2: String?,
    val permanentlyClosed: Boolean = false,
    val additionalSurgeryInfo: String?,
    val type: String?,
    val updated: Date? = null
) : KeepFields
