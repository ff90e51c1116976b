/*
 * Declares the immunization interactor contract, which adds a status check to the common
 * Interactor operations keyed by String ids.
 */
package com.ibm.ega.immunization

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import com.ibm.ega.immunization.models.immunization.Immunization

import io.reactivex.Single

import java.time.LocalDate

interface EgaImmunizationInteractor :
    Interactor<String, Immunization, EgaError> {

    /**
     * Takes the administered vaccinations plus the person's birth date and gender; each list entry
     * is either an EgaError or an ImmunizationStatusItem.
     */
    fun status(
        vaccinationAdministrations: List<VaccinationAdministration>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<List<Either<EgaError, ImmunizationStatusItem>>>
}
