/*
 * Picks the appointment type whose text is "Vorsorge" from a list of lookup results, throwing
 * IllegalStateException if none is found.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.appointment.models.item.AppointmentType

/**
 * Finds the appointment type that is used for the procedure (preventive care checkup).
 */
internal object AppointmentTypeFinder :
    (List<Either<EgaError, AppointmentType>>) -> AppointmentType {
    /**
     * An empty list, or one with no matching text, ends in the same exception.
     */
    override fun invoke(p1: List<Either<EgaError, AppointmentType>>): AppointmentType =
        p1.asSequence()
            .map {
                // The sequence is lazy, so an error entry throws only if it comes before the first
                // match; entries after the match are never read.
                when (it) {
                    is Either.Right<AppointmentType> -> it.value
                    is Either.Left<EgaError> -> throw IllegalStateException("Procedure must be in appointment type list")
                }
            }
            .firstOrNull { it.text == "Vorsorge" }
            ?: throw IllegalStateException("Procedure must be in appointment type list")
}
