/*
 * Deletes an immunization in three chained steps: its timeline item is removed first, then the
 * interactor deletes the immunization, then the interactor removes whatever that delete emitted,
 * and the final result is returned as a Single.
 */
package com.ibm.health.ega.ui.immunization.detail.usecase

import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.ega.ui.common.util.toTimelineItem

import io.reactivex.Single

class DeleteImmunizationUseCase(
        private val immunizationInteractor: EgaImmunizationInteractor,
        private val deleteTimelineItemUseCase: EgaDeleteTimelineItemUseCase
) {

    fun execute(immunization: Immunization): Single<Immunization> =
            deleteTimelineItemUseCase.delete(immunization.toTimelineItem())
                    .flatMapSingle {
                        // Runs only after the timeline deletion emits, so a failure there leaves
                        // the immunization itself undeleted; the emitted value is ignored.
                        immunizationInteractor
                                .delete(immunization)
                                .flatMap { immunizationInteractor.remove(it) }
                    }
}
