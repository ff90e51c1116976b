/*
 * Serves appointments through the shared StandardInteractor, keyed by AppointmentLocalIdentifier,
 * and adds two things to it. Single lookups pass their result through
 * ifEmptyDeleteFromMedicalCases, together with the feature toggle and medical case interactors.
 * Lookups by procedure id go straight to AppointmentRepository.
 */
package com.ibm.ega.appointment.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.data.repositories.appointment.AppointmentRepository
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.util.ifEmptyDeleteFromMedicalCases
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The base interactor identifies appointments by localIdentifier.
 */
@Singleton
class AppointmentInteractor @Inject constructor(
    private val repository: AppointmentRepository,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardInteractor<String, Appointment, EgaError>(repository, AppointmentLocalIdentifier),
    EgaAppointmentInteractor {

    /**
     * Looks up through the base interactor, then hands the resulting Maybe, this id and
     * ObjectType.APPOINTMENT to ifEmptyDeleteFromMedicalCases along with both injected
     * interactors.
     */
    override fun get(id: String): Maybe<Appointment> {
        return super.get(id).ifEmptyDeleteFromMedicalCases(
            id,
            ObjectType.APPOINTMENT,
            toggleInteractor, medicalCaseInteractor
        )
    }

    /**
     * The identity map only restates the element type as Either<EgaError, Appointment?>; each
     * value passes through unchanged.
     */
    override fun getByProcedureId(procedureId: String): Single<Either<EgaError, Appointment?>> =
        repository.getByProcedureId(procedureId).map<Either<EgaError, Appointment?>> { it }
}
