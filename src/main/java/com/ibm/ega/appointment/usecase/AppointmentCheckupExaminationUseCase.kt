/*
 * Refreshes appointments through the interactor and keeps only those whose appointment type
 * carries the checkup code in the expected coding system.
 */
package com.ibm.ega.appointment.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.filterRight
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.item.Appointment
import io.reactivex.Single
import javax.inject.Inject

class AppointmentCheckupExaminationUseCase @Inject constructor(
    private val appointmentInteractor: EgaAppointmentInteractor
) : EgaAppointmentCheckupExaminationUseCase {

    override fun list(): Single<List<Either<EgaError,Appointment>>> =
        appointmentInteractor.refresh().map { appointmentList ->
            appointmentList.filterRight {
                // An appointment matches if any single type coding has both this code and this
                // system; a code or system alone does not match.
                it.appointmentType.coding.any {
                    it.code == "CHECKUP" && it.system == "http://hl7.org/fhir/v2/0276"
                }
            }
        }
}
