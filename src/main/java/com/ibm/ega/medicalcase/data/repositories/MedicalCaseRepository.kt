/*
 * Repository for medical cases that sends entry changes to the network data source and then
 * mirrors them in the local cache. New cases and edit copies get local identifiers from a counter
 * held by each instance. Adding and deleting entries call the network first, then rewrite cached
 * cases, and finally pass on the network result. Updating an entry calls only the network.
 */
package com.ibm.ega.medicalcase.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.medicalcase.converter.MedicalCaseEntryConverter
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import io.reactivex.Single
import javax.inject.Inject

/**
 * Default [StandardRepository] for [MedicalCase].
 */
class MedicalCaseRepository @Inject constructor(
    val networkDataSource: MedicalCaseNetworkDataSource,
    private val medicalCaseEntryConverter: MedicalCaseEntryConverter,
    transformer: MedicalCaseModelTransformer,
    cache: Cache<in String, MedicalCase>
) : StandardRepository<String, MedicalCase, EgaError>(cache, networkDataSource, transformer) {

    /**
     * Shared by create and createEditCopy. Each call reads the value and then increments it, so
     * successive calls yield "local-0", "local-1", and so on.
     */
    private var identifierCount: Int = 0
    /**
     * The constructor takes a Cache with an in-projected key, and this cast lets the repository
     * use it with String keys for get, list and save.
     */
    @Suppress("UNCHECKED_CAST")
    private val cache: Cache<String, MedicalCase> = cache as Cache<String, MedicalCase>

    /**
     * The counter advances when create is called, not when the Single is subscribed.
     */
    override fun create(): Single<MedicalCase> = Single.just(identifierCount++).map {
        MedicalCase.create("local-$it")
    }

    override fun createEditCopy(item: MedicalCase): Single<MedicalCase> = Single.just(identifierCount++).map {
        item.copy(identifier = "local-$it")
    }

    fun listForId(id: String, objectType: ObjectType): Single<List<MedicalCase>> = networkDataSource.listMedicalCasesForId(id, objectType).map {
        it.sequence()
    }

    fun addMedicalCaseEntry(
        medicalCaseId: String,
        metaObject: Meta,
        medicalCaseEntry: MedicalCaseEntry
    ): Single<Either<EgaError, Unit>> =
        networkDataSource.addMedicalCaseEntry(
            medicalCaseId,
            metaObject,
            medicalCaseEntryConverter.from(medicalCaseEntry)
        ).flatMap { result ->
            cache.get(medicalCaseId).flatMapSingle {
                // If the cached case has null entries, the list stays null, so the case is saved
                // without the new entry.
                val medicalCaseEntries = it.medicalCaseEntries?.toMutableList()?.apply {
                    add(medicalCaseEntry)
                }?.toList()
                // The cache is rewritten whether the network result is a Left or a Right.
                // Afterwards the original result is emitted.
                cache.save(it.copy(medicalCaseEntries = medicalCaseEntries))
            }.flatMap { Single.just(result) }
        }

    /**
     * A null objId skips the cache entirely, and only the network delete happens.
     */
    fun deleteEntryFromAllMedicalCases(objType: ObjectType, objId: String?): Single<Either<EgaError, Unit>> =
        networkDataSource.deleteAnEntryFromAllMedicalCases(
            objType,
            objId
        ).flatMap {result->
            objId?.let {objId->
            cache.list().toObservable().flatMapIterable {it }.flatMapSingle {
                // Every cached case is saved again. Cases without the entry come back unchanged
                // from removeEntryByObjectId.
                cache.save(removeEntryByObjectId(it, objId))
            }.ignoreElements().andThen(Single.just(result))} ?: Single.just(result)
        }

    internal fun removeEntryByObjectId(medicalCase: MedicalCase, objectId: String): MedicalCase {
        // When the entry is absent, the same instance is returned without copying.
        if (!medicalCase.hasEntry(objectId)) return medicalCase

        val mcEntries = medicalCase.medicalCaseEntries?.toMutableList()
        // Removes every entry with this objectId, including duplicates.
        mcEntries?.removeAll { it.objectId == objectId }
        return medicalCase.copy(
            medicalCaseEntries = mcEntries?.toList()
        )
    }

    fun removeMedicalCaseEntryFromMedicalCase(
        medicalCase: MedicalCase,
        objectId: String,
        objectType: ObjectType
    ): Single<MedicalCase> =
        networkDataSource.removeEntryFromMedicalCase(medicalCase.identifier, objectId, objectType).flatMap {
            // The value emitted by cache.remove is stripped of the entry and returned, but it is
            // not saved back to the cache.
            cache.remove(medicalCase).toSingle().map { removeEntryByObjectId(it, objectId) }
        }

    /**
     * Only the network is updated here; cached cases keep the old entry.
     */
    fun updateMedicalCaseEntry(
        meta: Meta,
        newEntry: MedicalCaseEntry
    ): Single<Either<EgaError, Unit>> =
        networkDataSource.updateMedicalCaseEntry(
            meta,
            newEntry.objectType,
            newEntry.objectId,
            medicalCaseEntryConverter.from(newEntry)
        )
}
