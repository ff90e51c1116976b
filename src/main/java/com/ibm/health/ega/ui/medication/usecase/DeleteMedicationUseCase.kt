/*
 * Deletes a medication by identifier in a chain: it loads the item, deletes its timeline entry,
 * then deletes the item through the interactor and passes the result to remove. Each step starts
 * only after the previous one emits, so an error at any step stops the chain before the later
 * steps run.
 */
package com.ibm.health.ega.ui.medication.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.health.ega.ui.common.usecase.DeleteUseCase
import com.ibm.health.ega.ui.common.util.toTimelineItem
import io.reactivex.Single

class DeleteMedicationUseCase(
    private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
    private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase
) : DeleteUseCase<MedicationItem> {

    override fun delete(identifier: String): Single<MedicationItem> {
        return medicationInteractor.get(identifier)
            .flatMapSingle { medicationItem ->
                deleteTimelineItemUseCase.delete(medicationItem.toTimelineItem())
                    .flatMapSingle {
                        // Runs only after the timeline entry has been deleted, so the medication
                        // is never removed while its timeline entry is still present.
                        medicationInteractor.delete(medicationItem)
                            .flatMap {
                                // Receives the item emitted by delete, not the item first loaded
                                // by get.
                                medicationInteractor.remove(it)
                            }
                    }
            }
    }
}
