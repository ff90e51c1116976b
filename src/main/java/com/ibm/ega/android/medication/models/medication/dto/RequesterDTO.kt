/*
 * Data holder pairing a practitioner agent with the organization it acts on behalf of.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.PractitionerDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * The agent is a practitioner, not an organization; both fields may be null.
 */
data class RequesterDTO(
    @Encrypted
    val agent: PractitionerDTO?,
    @Encrypted
    val onBehalfOf: OrganizationDTO?
) : KeepFields
