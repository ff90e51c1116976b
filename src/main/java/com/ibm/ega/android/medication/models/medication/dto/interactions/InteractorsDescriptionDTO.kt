/*
 * Describes the parties of an interaction in five nullable slots: three drug slots, one food slot
 * and one gene slot.
 */
package com.ibm.ega.android.medication.models.medication.dto.interactions

import com.ibm.health.common.annotations.KeepFields

data class InteractorsDescriptionDTO(
    val drug1: DrugInteractorDTO?,
    val drug2: DrugInteractorDTO?,
    val drug: DrugInteractorDTO?,
    val food: FoodInteractorDTO?,
    val gene: GeneInteractorDTO?
) : KeepFields
