/*
 * Resolves the procedure linked to an appointment and returns the two together. The appointment is
 * loaded first and its first non-empty indication reference is turned into a procedure id. That id
 * is then looked up through the injected gettable. Each step that finds nothing ends the Single
 * with its own AppointmentProcedureException, so callers can tell which link failed.
 */
package com.ibm.ega.android.procedure.usecase.appointment

import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.common.rx.toSingleOrError
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.appointment.EgaAppointmentInteractor
import com.ibm.ega.appointment.models.error.AppointmentProcedureException
import com.ibm.ega.appointment.models.item.Appointment
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Default implementation of [EgaGetProcedureOfAppointmentUseCase].
 */
class GetProcedureOfAppointmentUseCase @Inject constructor(
    internal val procedureGetable: Gettable<in String, Procedure>,
    private val appointmentInteractor: EgaAppointmentInteractor
) : EgaGetProcedureOfAppointmentUseCase {
    override fun get(usingAppointmentId: String): Single<AppointmentProcedure> {
        // The steps run in sequence: appointment lookup, id extraction, procedure lookup. The
        // appointment is kept in scope so it can be combined with the procedure at the end.
        return appointmentInteractor
            .get(usingAppointmentId)
            .toSingleOrError(
                AppointmentProcedureException.AppointmentNotFoundException(
                    usingAppointmentId
                )
            )
            .flatMap { appointment ->
                extractProcedureId(appointment)
                    .flatMap {
                        procedureGetable
                            .get(it)
                            .toSingleOrError(AppointmentProcedureException.ProcedureNotFoundException(it))
                    }.map { AppointmentProcedure(appointment, it) }
            }
    }

    /**
     * Null or empty references are dropped before parsing. If no usable reference remains, the
     * Single fails with NoProcedureReferenceInAppointmentException.
     */
    private fun extractProcedureId(ofAppointment: Appointment): Single<String> {
        return Single.just(ofAppointment.indication)
            .map { references ->
                references
                    .filter { it.reference.isNullOrEmpty().not() }
                    .map { toProcedureId(it, ofAppointment.identifier) }
            }
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .toSingleOrError(
                AppointmentProcedureException.NoProcedureReferenceInAppointmentException(
                    ofAppointment.identifier
                )
            )
    }

    /**
     * A reference is expected to be a URL whose last path segment is the procedure id.
     */
    @Throws(AppointmentProcedureException.NoProcedureReferenceInAppointmentException::class)
    private fun toProcedureId(reference: Reference, ofAppointment: String): String {
        reference.reference?.let {
            it.toHttpUrlOrNull()?.pathSegments?.last()?.let { id ->
                return id
            } ?: run {
                // Reached when the reference text cannot be parsed as an HTTP URL.
                throw AppointmentProcedureException.NoProcedureReferenceInAppointmentException(
                    ofAppointment
                )
            }
        } ?: run {
            // Reached when the reference is null.
            throw AppointmentProcedureException.NoProcedureReferenceInAppointmentException(
                ofAppointment
            )
        }
    }
}
