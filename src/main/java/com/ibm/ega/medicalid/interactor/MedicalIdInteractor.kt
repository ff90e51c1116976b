/*
 * Thin use-case layer that forwards load, save and cache clearing to MedicalIdRepository and adds
 * an export that forces a fresh read.
 */
package com.ibm.ega.medicalid.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.data.repositories.MedicalIdRepository
import com.ibm.ega.medicalid.models.item.MedicalId
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class MedicalIdInteractor @Inject constructor(private val repository: MedicalIdRepository) : EgaMedicalIdInteractor {

    /**
     * Clearing runs first, so load() cannot be served from stale cached data. A success becomes a
     * one-element list holding Right, while a failure still ends the Single with an error and is
     * never turned into Left.
     */
    override fun export(): Single<List<Either<EgaError, MedicalId>>> =
        repository.clear().andThen(repository.load()).map { listOf(Either.Right(it)) }

    override fun load(): Single<MedicalId> = repository.load()

    override fun save(medicalId: MedicalId): Single<MedicalId> = repository.save(medicalId)

    override fun clearCache(): Completable = repository.clear()
}
