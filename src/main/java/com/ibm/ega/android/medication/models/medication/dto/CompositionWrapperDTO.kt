/*
 * Groups two composition strings and an insuredAt value under one id and revision.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider

data class CompositionWrapperDTO(
    override val id: String?,
    override val revision: String?,
    val medicationPlanComposition: String?,
    val selfAddedMedicationComposition: String?,
    val insuredAt: String?
) : IdentifierDTOProvider, RevisionDTOProvider
