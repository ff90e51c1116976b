/*
 * Gives access to procedures through the generic StandardInteractor, with each procedure keyed by
 * its localIdentifier. It adds two calls that go straight to the repository: checkup status for a
 * person, and procedures for one encounter.
 */
package com.ibm.ega.android.procedure.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.data.repositories.procedure.ProcedureRepository
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import com.ibm.ega.android.procedure.models.item.CheckupStatus
import com.ibm.ega.android.procedure.models.item.Procedure
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject

/**
 *  Interactor for interacting with [Procedure] data.
 */
class ProcedureInteractor @Inject constructor(private val repository: ProcedureRepository) :
    StandardInteractor<String, Procedure, EgaError>(repository, Procedure::localIdentifier), EgaProcedureInteractor {
    /**
     * Passes the examinations, birth date and gender unchanged to the repository; each returned
     * entry is either an error or one checkup status.
     */
    override fun status(examinations: List<CheckupExamination>, birthDate: LocalDate, gender: Gender): Single<List<Either<EgaError, CheckupStatus>>> =
        repository.status(examinations, birthDate, gender)
    /**
     * Results come as separate Either entries, so single errors can appear next to procedures that
     * were found.
     */
    override fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, Procedure>>> = repository.getByEncounterId(encounterId)
}
