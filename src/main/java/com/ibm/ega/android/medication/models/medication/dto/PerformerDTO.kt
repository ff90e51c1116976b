/*
 * Data holder pairing an acting organization with the organization it acts on behalf of.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class PerformerDTO(
    @Encrypted
    val actor: OrganizationDTO?,
    @Encrypted
    val onBehalfOf: OrganizationDTO?
) : KeepFields
