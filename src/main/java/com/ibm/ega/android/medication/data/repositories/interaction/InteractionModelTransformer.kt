/*
 * Validation hooks for interaction results keyed by sets of medication ids.
 */
package com.ibm.ega.android.medication.data.repositories.interaction

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [ModelTransformer] for [MedicationInteractions]s.
 */
@Singleton
class InteractionModelTransformer @Inject constructor() : ModelTransformer<Set<String>, MedicationInteractions> {

    /**
     * Both checks return true unconditionally, so no id set, not even an empty one, and no item is
     * ever rejected.
     */
    override fun isValidId(id: Set<String>) = true

    override fun itemIsComplete(item: MedicationInteractions) = true

}
