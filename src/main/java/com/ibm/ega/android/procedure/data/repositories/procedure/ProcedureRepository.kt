/*
 * Stores procedures through a standard cache-plus-network repository, and adds lookups by
 * encounter and a checkup status query. Lookups by encounter try a separate encounter cache first
 * and fall back to the network, saving the fetched list as one entry. New procedures get local
 * identifiers from an in-memory counter. The companion transformer tells the base repository how
 * to read and change each procedure's server flag while syncing.
 */
package com.ibm.ega.android.procedure.data.repositories.procedure

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import com.ibm.ega.android.procedure.models.item.CheckupStatus
import com.ibm.ega.android.procedure.models.item.Procedure
import com.ibm.ega.android.procedure.models.item.ProceduresByEncounter
import io.reactivex.Completable
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcedureRepository @Inject constructor(
    private val network: ProcedureNetworkDataSource,
    cache: Cache<in String, Procedure>,
    encounterCache: Cache<in String, ProceduresByEncounter>
) : StandardRepository<String, Procedure, EgaError>(
    cache,
    network,
    procedureModelTransformer
) {

    /**
     * The unchecked cast drops the in-projection on the key type so this cache can be used with
     * plain String keys.
     */
    @Suppress("UNCHECKED_CAST")
    private val encounterCache: Cache<String, ProceduresByEncounter> =
        encounterCache as Cache<String, ProceduresByEncounter>

    /**
     * Starts at zero for each instance, so local identifiers run local-0, local-1 and so on.
     */
    private var identifierCount: Int = 0

    fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, Procedure>>> {
        // A cache hit returns the stored list with no network call. On a miss, the network list,
        // including any per-item errors held in Either, is saved as one entry, and the saved
        // value's procedures are emitted.
        return encounterCache.get(id = encounterId)
            .switchIfEmpty(
                network.getByEncounterId(encounterId = encounterId)
                    .map {
                        ProceduresByEncounter(
                            encounterId = encounterId,
                            procedures = it
                        )
                    }
                    .flatMap { encounterCache.save(it) }
            )
            .map { it.procedures }
    }

    fun status(
        examinations: List<CheckupExamination>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<List<Either<EgaError, CheckupStatus>>> =
        network.status(examinations = examinations, birthDate = birthDate, gender = gender)

    /**
     * The increment runs when create() is called, not on subscription, so every call uses up a
     * number; the third call yields local-2.
     */
    override fun create(): Single<Procedure> =
        Single.just(identifierCount++)
            .map { Procedure.create(localIdentifierPrefix + it) }

    /**
     * The encounter cache is cleared only after the base cache finishes clearing, and is skipped
     * if that fails.
     */
    override fun clearCache(): Completable =
        super.clearCache().andThen(encounterCache.clear())

    companion object {

        internal val localIdentifierPrefix = "local-"

        private val procedureModelTransformer: ModelTransformer<String, Procedure> =
            object : ModelTransformer<String, Procedure> {

                override fun isLocalId(id: String): Boolean = id.startsWith(localIdentifierPrefix)

                // An identifier of NONE also makes itemIsNew return true, whatever the server flag
                // says.
                override fun isValidId(id: String): Boolean = id != "NONE"

                override fun itemIsComplete(item: Procedure): Boolean = !item.serverFlag.isError()

                override fun itemIsNew(item: Procedure): Boolean =
                    item.serverFlag.isNew() || !isValidId(item.identifier)

                override fun itemIsEditing(item: Procedure): Boolean = item.serverFlag.isEditing()

                override fun markAsPendingCreate(item: Procedure): Single<Procedure> =
                    Single.just(item).map { it.copy(serverFlag = ServerFlag.PendingCreate) }

                override fun markAsPendingUpdate(item: Procedure): Single<Procedure> =
                    Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingUpload()) }

                override fun markAsEditing(item: Procedure): Single<Procedure> =
                    Single.just(item).map { it.copy(serverFlag = it.serverFlag.toEditing()) }

                override fun markPendingDelete(item: Procedure): Single<Procedure> =
                    Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }

                override fun processUploadedExisting(
                    oldValue: Procedure,
                    uploadedValue: Procedure
                ): Single<Procedure> =
                    Single.just(uploadedValue)

                // The server copy keeps the old local identifier, so it can still be matched to
                // the item that was created locally.
                override fun processUploadedNew(
                    oldValue: Procedure,
                    uploadedValue: Procedure
                ): Single<Procedure> =
                    Single.just(uploadedValue).map {
                        uploadedValue.copy(
                            localIdentifier = oldValue.localIdentifier
                        )
                    }

                // Items flagged as error or editing pass through unchanged. Every other item, for
                // example one pending create, comes back flagged Preparing.
                override fun stash(item: Procedure): Single<Procedure> = Single.just(item)
                    .filter { !it.serverFlag.isError() && !it.serverFlag.isEditing() }
                    .map { it.copy(serverFlag = ServerFlag.Preparing) }
                    .toSingle(item)

            }

    }

}
