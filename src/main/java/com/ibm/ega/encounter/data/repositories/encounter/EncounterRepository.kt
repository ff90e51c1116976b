/*
 * Serves encounters from a cache backed by a network data source. Encounters are read-only here:
 * creating or uploading one throws instead of returning a Single. Bulk removal first reads the
 * feature config and, when the medical case feature is on, clears matching entries from all
 * medical cases before the base removal runs. A single shared transformer tells the base
 * repository how to tell local ids from server ids, how to judge an item's state from its server
 * flag, and how to build flagged copies.
 */
package com.ibm.ega.encounter.data.repositories.encounter

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.TypeFilter
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.encounter.exception.EncounterReadOnlyException
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Single
import javax.inject.Inject

/**
 * Standard repository implementation for [Encounter]
 */
class EncounterRepository @Inject constructor(
    network: EncounterNetworkDataSource,
    cache: Cache<String, Encounter>,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardRepository<String, Encounter, EgaError>(cache, network, encounterModelTransformer) {

    /**
     * We do not support creation and upload of encounters
     */
    override fun create(): Single<Encounter> {
        // The exception is thrown when the method is called, so callers get no Single at all
        // rather than a failing one.
        throw EncounterReadOnlyException
    }

    /**
     * We do not support creation and upload of encounters
     */
    override fun upload(item: Encounter): Single<Encounter> {
        throw EncounterReadOnlyException
    }

    /** @exclude */
    override fun <P> removeAll(predicate: P): Single<Boolean> {
        // Order matters: when the feature is active, the base removal is chained after the medical
        // case deletion, so it runs only if that deletion succeeds. Its result value is ignored.
        return toggleInteractor
            .getFeatureConfig()
            .map { it.isFeatureActive(EgaFeature.MedicalCase) }
            .flatMap { isMedicalCaseFeatureActive ->
                if (isMedicalCaseFeatureActive) medicalCaseInteractor.deleteEntryFromAllMedicalCases(
                    predicateToObjectType(predicate),
                    null
                ).flatMap {
                    super.removeAll(
                        predicate
                    )
                } else super.removeAll(predicate)
            }
    }

    /**
     * Predicates that are not a DeleteFilter, and filters for any type other than dental or
     * hospital, all map to the ambulant type.
     */
    private fun <P> predicateToObjectType(predicate: P): ObjectType =
        if (predicate is DeleteFilter) {
            when {
                predicate.typeFilter == TypeFilter.DENTAL_ENCOUNTER -> ObjectType.DENTAL_ENCOUNTER
                predicate.typeFilter == TypeFilter.HOSPITAL_ENCOUNTER -> ObjectType.HOSPITAL_ENCOUNTER
                else -> ObjectType.AMBULANT_ENCOUNTER
            }
        } else ObjectType.AMBULANT_ENCOUNTER

    companion object {
        /**
         * A prefix for the local id. Is used to differentiate between local ids and server ids.
         */
        const val localIdentifierPrefix = "local-"
        /**
         * This is built once in the companion object, so it is shared by every repository instance
         * and passed to the base constructor.
         */
        private val encounterModelTransformer =
            object : ModelTransformer<String, Encounter> {
                // The literal "NONE" is the only id treated as invalid. An empty string still
                // counts as valid.
                override fun isValidId(id: String) = "NONE" != id

                override fun isLocalId(id: String) = id.startsWith(localIdentifierPrefix)

                // An item counts as new if its flag says so or its identifier is "NONE", even when
                // the flag is not new.
                override fun itemIsNew(item: Encounter) = item.serverFlag.isNew() || !isValidId(item.identifier)

                override fun itemIsEditing(item: Encounter) = item.serverFlag.isEditing()

                // Complete requires both the item's own flag and a server flag that is not an
                // error.
                override fun itemIsComplete(item: Encounter) = item.isComplete && !item.serverFlag.isError()

                override fun processUploadedNew(
                    oldValue: Encounter,
                    uploadedValue: Encounter
                ): Single<Encounter> =
                    Single.just(uploadedValue).map {
                        // The server's copy replaces the old item, but it keeps the old local
                        // identifier so the item can still be matched locally.
                        uploadedValue.copy(
                            localIdentifier = oldValue.localIdentifier
                        )
                    }

                override fun processUploadedExisting(
                    oldValue: Encounter,
                    uploadedValue: Encounter
                ): Single<Encounter> =
                    Single.just(uploadedValue)

                override fun markAsPendingUpdate(item: Encounter): Single<Encounter> = Single.just(item).map {
                    it.copy(
                        serverFlag = it.serverFlag.toPendingUpload()
                    )
                }

                override fun markAsEditing(item: Encounter): Single<Encounter> = Single.just(item).map {
                    it.copy(serverFlag = it.serverFlag.toEditing())
                }

                override fun markAsPendingCreate(item: Encounter): Single<Encounter> = Single.just(item).map {
                    // Unlike the other mark methods, this sets a fixed flag and ignores the
                    // current one.
                    it.copy(serverFlag = ServerFlag.PendingCreate)
                }

                // An item flagged as an error passes through unchanged, because the empty Maybe
                // falls back to the original item. Any other item is copied with the Preparing
                // flag.
                override fun stash(item: Encounter): Single<Encounter> = Single.just(item)
                    .filter { !it.serverFlag.isError() }
                    .map { it.copy(serverFlag = ServerFlag.Preparing) }
                    .toSingle(item)


                // The pending-delete flag is derived from the current flag, just like the
                // pending-update and editing flags.
                override fun markPendingDelete(item: Encounter) =
                    Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }
            }
    }
}
