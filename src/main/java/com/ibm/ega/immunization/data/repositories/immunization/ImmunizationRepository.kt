/*
 * Manages immunization records through a cached, network-backed StandardRepository and adds a
 * status query that goes straight to the network source. The companion's transformer tells the
 * base class how to classify identifiers and items and how to change an item's serverFlag at each
 * sync step. create and createEditCopy share one counter to build locally prefixed identifiers,
 * and the upload processors decide which copy of an item is kept after the server responds.
 */
package com.ibm.ega.immunization.data.repositories.immunization

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import com.ibm.ega.immunization.models.immunization.Immunization
import io.reactivex.Single
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationRepository @Inject constructor(private val network: ImmunizationNetworkDataSource, cache: Cache<String, Immunization>) :
    StandardRepository<String, Immunization, EgaError>(
        cache,
        network,
        immunizationModelTransformer
    ) {

    /**
     * Shared by create and createEditCopy. The increment runs when the method is called, not when
     * the Single is subscribed, so an unused Single still consumes a number. The count starts at
     * zero for each new instance.
     */
    private var identifierCount = 0

    fun status(vaccinationAdministrations: List<VaccinationAdministration>, birthDate: LocalDate, gender: Gender): Single<List<Either<EgaError, ImmunizationStatusItem>>> =
        network.status(vaccinationAdministrations, birthDate, gender)

    /**
     * The first call yields an item identified "local-0", the next "local-1", and so on.
     */
    override fun create(): Single<Immunization> =
        Single.just(identifierCount++).map {
            Immunization.create(localIdentifierPrefix + it)
        }

    /**
     * All fields are copied except the local identifier, so the edit copy never shares its local
     * identifier with the item it came from.
     */
    override fun createEditCopy(item: Immunization): Single<Immunization> =
        Single.just(identifierCount++).map {
            item.copy(
                localIdentifier = localIdentifierPrefix + it
            )
        }

    companion object {
        // Prefix marking identifiers that were assigned locally and not yet by the server
        private const val localIdentifierPrefix = "local-"

        internal val immunizationModelTransformer: ModelTransformer<String, Immunization> =
            object : ModelTransformer<String, Immunization> {
                // True for identifiers built by create or createEditCopy, such as "local-3".
                override fun isLocalId(id: String): Boolean = id.startsWith(localIdentifierPrefix)
                // Only the exact string "NONE" is rejected; any other value, even an empty one,
                // passes.
                override fun isValidId(id: String): Boolean = id != "NONE"
                override fun itemIsComplete(item: Immunization): Boolean = item.isComplete && !item.serverFlag.isError()
                // Also true for an item whose identifier is "NONE", whatever its flag.
                override fun itemIsNew(item: Immunization): Boolean = item.serverFlag.isNew() || !isValidId(item.identifier)
                override fun itemIsEditing(item: Immunization): Boolean = item.serverFlag.isEditing()

                override fun markAsPendingCreate(item: Immunization): Single<Immunization> =
                    Single.just(item).map {
                        // Always sets PendingCreate, while update, delete and editing derive the
                        // new flag from the current one.
                        it.copy(serverFlag = ServerFlag.PendingCreate)
                    }

                override fun markAsPendingUpdate(item: Immunization): Single<Immunization> =
                    Single.just(item).map {
                        it.copy(serverFlag = it.serverFlag.toPendingUpload())
                    }

                override fun markPendingDelete(item: Immunization): Single<Immunization> =
                    Single.just(item).map {
                        it.copy(serverFlag = it.serverFlag.toPendingDelete())
                    }

                override fun markAsEditing(item: Immunization): Single<Immunization> =
                    Single.just(item).map {
                        it.copy(serverFlag = it.serverFlag.toEditing())
                    }

                // The server's version replaces the local one unchanged.
                override fun processUploadedExisting(oldValue: Immunization, uploadedValue: Immunization): Single<Immunization> =
                    Single.just(uploadedValue)

                override fun processUploadedNew(oldValue: Immunization, uploadedValue: Immunization): Single<Immunization> =
                    Single.just(uploadedValue).map {
                        // Keeps the pre-upload local identifier on the server's version, so the
                        // item is still known by the same local identifier.
                        it.copy(localIdentifier = oldValue.localIdentifier)
                    }

                // Items in error state are kept unchanged, all others go back to preparing
                override fun stash(item: Immunization): Single<Immunization> {
                    // For an error item, filter leaves the Maybe empty and toSingle(item) emits
                    // the original. A PendingCreate item instead comes back as Preparing.
                    return Single.just(item)
                        .filter {
                            !it.serverFlag.isError()
                        }
                        .map {
                            it.copy(serverFlag = ServerFlag.Preparing)
                        }.toSingle(item)
                }
            }
    }
}
