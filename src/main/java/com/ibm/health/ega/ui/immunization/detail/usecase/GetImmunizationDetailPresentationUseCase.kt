/*
 * Turns the live stream of one immunization, looked up by entry id, into view-ready data. Every
 * emission from the interactor's connection is paired with a detail presentation and a calendar
 * presentation built by two mappers, so subscribers get a fresh Result each time the entry is
 * emitted again.
 */
package com.ibm.health.ega.ui.immunization.detail.usecase

import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationCalendarPresentation
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationCalendarPresentationMapper
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationDetailPresentation
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationDetailPresentationMapper

import io.reactivex.Observable

class GetImmunizationDetailPresentationUseCase(
        private val immunizationInteractor: EgaImmunizationInteractor,
        private val immunizationDetailPresentationMapper: ImmunizationDetailPresentationMapper,
        private val immunizationCalendarPresentationMapper: ImmunizationCalendarPresentationMapper
) {
    /**
     * Bundles the raw immunization with both presentations derived from that same emission, so the
     * three never describe different versions.
     */
    data class Result(
            val immunization: Immunization,
            val detailPresentation: ImmunizationDetailPresentation,
            val calendarPresentation: ImmunizationCalendarPresentation
    )

    /**
     * Completion and errors pass through from the connect stream; an exception thrown by either
     * mapper ends the returned stream with an error.
     */
    fun execute(entryId: String): Observable<Result> =
            immunizationInteractor.connect(entryId)
                    .map {
                        Result(
                                immunization = it,
                                detailPresentation = immunizationDetailPresentationMapper.toPresentation(it),
                                calendarPresentation = immunizationCalendarPresentationMapper.toPresentation(it)
                        )
                    }

}
