/*
 * Declares a single migration-time update of a medical case entry that reports failure as an
 * EgaError.
 */
package com.ibm.ega.medicalcase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import io.reactivex.Single

interface EgaMedicalCaseMigrationInteractor {

    fun updateMedicalCaseEntryForMigration(newEntry: MedicalCaseEntry): Single<Either<EgaError, Unit>>

}
