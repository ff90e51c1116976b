/*
 * Implements the medical case and migration interactor interfaces over MedicalCaseRepository, with
 * standard CRUD behaviour inherited from StandardInteractor and keyed by each case's
 * localIdentifier. Most operations pass straight through to the repository. updateMedicalCaseEntry
 * is the exception: it lists the cases referring to the entry, updates the entry in the
 * repository, then evicts those cases from the repository's cache.
 */
package com.ibm.ega.medicalcase.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseMigrationInteractor
import com.ibm.ega.medicalcase.data.repositories.MedicalCaseRepository
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MedicalCaseInteractor @Inject constructor(private val repository: MedicalCaseRepository) : StandardInteractor<String, MedicalCase, EgaError>(repository, MedicalCase::localIdentifier), EgaMedicalCaseInteractor, EgaMedicalCaseMigrationInteractor {

    /**
     * This override and the next three delegate unchanged to the repository, so their results and
     * errors are whatever the repository returns.
     */
    override fun listForId(id: String, objType: ObjectType): Single<List<MedicalCase>> =
        repository.listForId(id, objType)

    override fun addMedicalCaseEntry(
        medicalCaseId: String,
        metaObject: Meta,
        medicalCaseEntry: MedicalCaseEntry
    ): Single<Either<EgaError, Unit>> =
        repository.addMedicalCaseEntry(medicalCaseId, metaObject, medicalCaseEntry)

    override fun deleteEntryFromAllMedicalCases(objType: ObjectType, objId: String?): Single<Either<EgaError, Unit>> =
        repository.deleteEntryFromAllMedicalCases(objType, objId)

    override fun removeEntryFromMedicalCase(
        medicalCase: MedicalCase,
        objectId: String,
        objectType: ObjectType
    ): Single<MedicalCase> =
        repository.removeMedicalCaseEntryFromMedicalCase(medicalCase, objectId, objectType)

    /**
     * The entry's objectId and objectType and the meta must all be non-null; if any is null, the
     * update is skipped and an already completed Completable is returned.
     */
    override fun updateMedicalCaseEntry(metaObject: Meta?, newEntry: MedicalCaseEntry): Completable =
        if (newEntry.objectId != null && newEntry.objectType != null && metaObject != null) {
            // The cases referring to the entry are fetched before the update, so this list decides
            // which cases are evicted afterwards.
            listForId(newEntry.objectId!!, newEntry.objectType!!).flatMapCompletable { list ->
                if (list.isEmpty()) {
                    // No case refers to the entry, so the repository update is never called.
                    return@flatMapCompletable Completable.complete()
                } else {
                    // flatMapObservable runs on whatever Either the update emits, so the evictions
                    // follow a Left result as well as a Right one.
                    repository.updateMedicalCaseEntry(metaObject, newEntry).flatMapObservable {
                        Observable.just(list)
                            .flatMapIterable { it }                   // produce each medicalcase in RXJava stream
                            .flatMapSingle { medicalCase ->
                                repository.removeFromCacheOnly(medicalCase)
                            }                                         //remove the medicalcase from the internal cache only
                    }.ignoreElements()                                //ignore the result to get a completable
                }
            }
        } else {
            Completable.complete()
        }

    override fun updateMedicalCaseEntryForMigration(newEntry: MedicalCaseEntry): Single<Either<EgaError, Unit>> {
        // requireNotNull throws IllegalArgumentException at call time when the entry has no meta,
        // before any Single is returned.
        return repository.updateMedicalCaseEntry(requireNotNull(newEntry.meta), newEntry)
    }


}
