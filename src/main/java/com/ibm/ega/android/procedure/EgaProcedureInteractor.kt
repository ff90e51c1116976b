package com.ibm.ega.android.procedure

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import com.ibm.ega.android.procedure.models.item.CheckupStatus
import com.ibm.ega.android.procedure.models.item.Procedure

import io.reactivex.Single

import java.time.LocalDate

/**
 * Interface for managing the work/loading of items regarding [Procedure]
 */
interface EgaProcedureInteractor : Interactor<String, Procedure, EgaError> {
    /**
     * Load [Procedure] items for an encounter id.
     * @param encounterId [String] representing one id.
     * @return [Single] with [List] of [Either] [EgaError] or [Procedure]
     */
    fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, Procedure>>>

    /**
     * Load [CheckupStatus] for [Procedure] items.
     * @param examinations [List] of [CheckupExamination] to load the status.
     * @param birthDate [LocalDate]
     * @param gender [Gender]
     * @return [List] of [Either] [EgaError] or [CheckupStatus]
     */
    fun status(
        examinations: List<CheckupExamination>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<List<Either<EgaError, CheckupStatus>>>
}
