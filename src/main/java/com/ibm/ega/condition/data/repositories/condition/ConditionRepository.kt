package com.ibm.ega.condition.data.repositories.condition

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.condition.models.exception.ConditionReadOnlyException
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Single
import javax.inject.Inject

class ConditionRepository @Inject constructor(
    network: ConditionNetworkDataSource,
    cache: Cache<String, ConditionResource>,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardRepository<String, ConditionResource, EgaError>(
    cache,
    network,
    conditionModelTransformer
) {

    // Conditions are read-only: creating or uploading is not supported.
    override fun create(): Single<ConditionResource> {
        // Thrown when called, not emitted through the returned Single.
        throw ConditionReadOnlyException
    }

    override fun upload(item: ConditionResource): Single<ConditionResource> {
        throw ConditionReadOnlyException
    }

    // With the medical case feature active, entries are first removed from all medical cases.
    override fun <P> removeAll(predicate: P): Single<Boolean> {
        // The feature config is read again on each call, so toggling the feature takes effect on
        // the next removal.
        return toggleInteractor.getFeatureConfig()
            .map { it.isFeatureActive(EgaFeature.MedicalCase) }
            .flatMap {
                if (it) {
                    // Deletes DISABILITY entries from all medical cases first; local removal runs
                    // only after that succeeds, so an error there skips super.removeAll.
                    medicalCaseInteractor.deleteEntryFromAllMedicalCases(ObjectType.DISABILITY, null)
                        .flatMap { super.removeAll(predicate) }
                } else {
                    super.removeAll(predicate)
                }
            }
    }

    companion object {

        private const val localIdentifierPrefix = "local-"

        private val conditionModelTransformer =
            object :
                ModelTransformer<String, ConditionResource> {
                override fun processUploadedNew(
                    oldValue: ConditionResource,
                    uploadedValue: ConditionResource
                ): Single<ConditionResource> {
                    return Single.just(uploadedValue)
                        .map { it.copyWithNewlocalIdentifier(oldValue.localIdentifier) }
                }

                override fun processUploadedExisting(
                    oldValue: ConditionResource,
                    uploadedValue: ConditionResource
                ): Single<ConditionResource> {
                    return Single.just(uploadedValue)
                }

                // Ids starting with "local-" count as local.
                override fun isLocalId(id: String) = id.startsWith(localIdentifierPrefix)
                override fun isValidId(id: String) = "NONE" != id

                override fun itemIsEditing(item: ConditionResource) = item.serverFlag.isEditing()

                override fun itemIsNew(item: ConditionResource) =
                    item.serverFlag.isNew() || !isValidId(item.id!!)

                override fun itemIsComplete(item: ConditionResource) = super.itemIsComplete(item)

                override fun stash(item: ConditionResource) = Single.just(item)
                    .filter { !it.serverFlag.isError() }
                    .map { item.copyWithNewServerFlag(ServerFlag.Preparing) }
                    .toSingle(item)

                override fun markAsEditing(item: ConditionResource) =
                    Single.just(item).map { it.copyWithNewServerFlag(it.serverFlag.toEditing()) }

                override fun markAsPendingCreate(item: ConditionResource) =
                    Single.just(item).map { it.copyWithNewServerFlag(ServerFlag.PendingCreate) }

                override fun markAsPendingUpdate(item: ConditionResource) = Single.just(item).map {
                    it.copyWithNewServerFlag(
                        it.serverFlag.toPendingUpload()
                    )
                }

                override fun markPendingDelete(item: ConditionResource) =
                    Single.just(item).map { it.copyWithNewServerFlag(it.serverFlag.toPendingDelete()) }
            }
    }
}
