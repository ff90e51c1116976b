/*
 * Maps composition wrappers between the DTO and the item model in both directions. `to` falls back
 * to "NONE" for both identifiers when the DTO has no id, and reads insuredAt through
 * Insurance.fromValue. `from` sends id as null and writes insuredAt back with toString. Revision
 * and both compositions pass through unchanged in each direction.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.medication.models.medication.dto.CompositionWrapperDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionWrapperConverter @Inject constructor() :
    ModelConverter<CompositionWrapperDTO, CompositionWrapper> {

    override fun to(objFrom: CompositionWrapperDTO): CompositionWrapper =
        CompositionWrapper(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            revision = objFrom.revision,
            medicationPlanComposition = objFrom.medicationPlanComposition,
            selfAddedMedicationComposition = objFrom.selfAddedMedicationComposition,
            insuredAt = objFrom.insuredAt?.let { Insurance.fromValue(it) }
        )

    override fun from(objOf: CompositionWrapper): CompositionWrapperDTO =
        CompositionWrapperDTO(
            id = null,
            revision = objOf.revision,
            medicationPlanComposition = objOf.medicationPlanComposition,
            selfAddedMedicationComposition = objOf.selfAddedMedicationComposition,
            insuredAt = objOf.insuredAt?.toString()
        )
}
