/*
 * Builds the data for the appointment detail screen by zipping a stream of the appointment with
 * the medical cases linked to the same id. For each zipped pair, the detail mapper gets both the
 * appointment and its medical cases, while the calendar mapper gets only the appointment. The two
 * results are emitted together as a Pair. Medical cases are fetched only when the caller sets the
 * feature flag, which defaults to false.
 */
package com.ibm.health.ega.ui.appointment.usecase

import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.appointment.presentation.AppointmentCalendarPresentation
import com.ibm.health.ega.ui.appointment.presentation.AppointmentCalendarPresentationMapper
import com.ibm.health.ega.ui.appointment.presentation.AppointmentDetailPresentation
import com.ibm.health.ega.ui.appointment.presentation.AppointmentDetailPresentationMapper

import io.reactivex.Observable

class GetAppointmentDetailUseCase(private val appointmentInteractor: EgaAppointmentInteractor,
                                  private val medicalCaseInteractor: EgaMedicalCaseInteractor,
                                  private val appointmentDetailPresentationMapper: AppointmentDetailPresentationMapper,
                                  private val appointmentCalendarPresentationMapper: AppointmentCalendarPresentationMapper) {

    /**
     * Zip matches emissions by position, so each output pair uses the n-th appointment emission
     * with the n-th medical-case emission; when the flag is off, the second source emits once, so
     * only one pair results.
     */
    fun execute(appointmentId: String, isMedicalCaseFeatureEnabled: Boolean = false): Observable<Pair<AppointmentDetailPresentation, AppointmentCalendarPresentation>> {
        return Observable
            .zip(
                createAppointmentObservable(appointmentId),
                createMedicalCaseSingle(appointmentId, isMedicalCaseFeatureEnabled)
            ) { appointment, medicalCases ->
                appointmentDetailPresentationMapper.toPresentation(appointment, medicalCases) to
                        appointmentCalendarPresentationMapper.toPresentation(appointment)
            }
    }

    private fun createAppointmentObservable(id: String): Observable<Appointment> {
        return appointmentInteractor.connect(id)
    }

    /**
     * With the feature disabled, one empty list stands in for the lookup, so zip still has a value
     * to pair with and the detail mapper receives no cases.
     */
    private fun createMedicalCaseSingle(id: String, isFeatureEnabled: Boolean): Observable<List<MedicalCase>> {
        return if (isFeatureEnabled) {
            medicalCaseInteractor.listForId(id, ObjectType.APPOINTMENT)
                .toObservable()
        } else Observable.just(emptyList())
    }
}
