/*
 * Serves interactions from InteractionRepository, and clears the repository cache first on a
 * forced fetch and on disable.
 */
package com.ibm.ega.android.medication.interactor.interaction

import com.ibm.ega.android.medication.data.repositories.interaction.InteractionRepository
import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MedicationInteractionInteractor @Inject constructor(private val repository: InteractionRepository) : EgaMedicationInteractionInteractor {
    /**
     * Blocks the calling thread until the clear completes, and rethrows any error.
     */
    override fun disable() = repository.clearCache().blockingAwait()

    override fun getInteractions(
        pzn: Set<String>,
        forceUpdate: Boolean
    ): Maybe<MedicationInteractions> {
        return if (forceUpdate) {
            // andThen subscribes to get only after the clear succeeds; if the clear fails, the
            // Maybe ends with that error.
            repository.clearCache().andThen(repository.get(pzn))
        } else {
            repository.get(pzn)
        }
    }
}
