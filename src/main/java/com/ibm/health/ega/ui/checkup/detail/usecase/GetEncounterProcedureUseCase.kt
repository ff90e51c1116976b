/*
 * Loads one checkup entry and turns it into a pair of detail and calendar presentations. The
 * CheckupType picks the source: IMPORTED entries are fetched as the procedure of an encounter,
 * MANUAL entries as the procedure of an appointment. The pair is built inside map, so it exists
 * only after the lookup emits, and a lookup error passes through the Single.
 */
package com.ibm.health.ega.ui.checkup.detail.usecase

import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase
import com.ibm.health.ega.ui.checkup.CheckupType
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupCalendarPresentation
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupCalendarPresentationMapper
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupDetailPresentation
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupDetailPresentationMapper

import io.reactivex.Single

class GetEncounterProcedureUseCase(
        private val getProcedureOfAppointmentUseCase: EgaGetProcedureOfAppointmentUseCase,
        private val getProcedureOfEncounterUseCase: EgaGetProcedureOfEncounterUseCase,
        private val detailPresentationMapper: CheckupDetailPresentationMapper,
        private val calendarPresentationMapper: CheckupCalendarPresentationMapper
) {

    fun execute(entryId: String, entityType: CheckupType): Single<Pair<CheckupDetailPresentation, CheckupCalendarPresentation>> {
        return when (entityType) {
            CheckupType.IMPORTED -> getProcedureOfEncounterUseCase.get(entryId).map {
                // Both mappers get the same fetched object, so the detail and calendar views
                // always describe one record.
                Pair(detailPresentationMapper.map(it), calendarPresentationMapper.toPresentation(it))
            }
            CheckupType.MANUAL -> getProcedureOfAppointmentUseCase.get(entryId).map {
                Pair(detailPresentationMapper.map(it), calendarPresentationMapper.toPresentation(it))
            }
        }
    }
}
