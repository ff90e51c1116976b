/*
 * Singleton for immunizations that inherits the generic interactor behaviour from
 * StandardInteractor, keyed by each Immunization's String localIdentifier. It adds vaccination
 * status computation on top. The same repository is handed to the base class and also kept here
 * for status.
 */
package com.ibm.ega.immunization.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.data.repositories.immunization.ImmunizationRepository
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import com.ibm.ega.immunization.models.immunization.Immunization
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationInteractor @Inject constructor(
    private val repository: ImmunizationRepository
) : StandardInteractor<String, Immunization, EgaError>(repository, Immunization::localIdentifier), EgaImmunizationInteractor {

    /**
     * All three inputs go to the repository unchanged, with no local validation. The result holds
     * one Either per status item, so individual items can fail without failing the whole Single.
     */
    override fun status(
        vaccinationAdministrations: List<VaccinationAdministration>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<List<Either<EgaError, ImmunizationStatusItem>>> {
        return repository.status(vaccinationAdministrations, birthDate, gender)
    }

}
