/*
 * Manages medication items by combining a network data source and a cache through the shared
 * standard repository, with the companion transformer deciding how item identifiers and server
 * flags are read and changed. New items and edit copies get local identifiers from an in-memory
 * counter. Deletes first read the feature configuration; when the medical case feature is active,
 * the matching medical case entries are removed before the items themselves. A bulk removal clears
 * the cache only when the network reports that something was removed.
 */
package com.ibm.ega.android.medication.data.repositories.medication

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.DataSource
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Erasable
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MedicationRepository @Inject constructor(
  network: DataSource<MedicationItemId, @JvmSuppressWildcards MedicationItem, @JvmSuppressWildcards EgaError>,
  cache: Cache<MedicationItemId, @JvmSuppressWildcards MedicationItem>,
  private val medicalCaseInteractor: EgaMedicalCaseInteractor,
  private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardRepository<String, MedicationItem, EgaError>(cache, network, medicationModelTransformer),
  Erasable<EgaError> {

  /**
   * Kept as a private field because the base class's data source is not used here;
   * removeAllByPredicate calls removeAll on this one directly.
   */
  private val network: DataSource<String, @JvmSuppressWildcards MedicationItem, @JvmSuppressWildcards EgaError> = network

  //  region crud

  private var identifierCount = 0

  override fun create(): Single<MedicationItem> {
    return Single.just(identifierCount++)
      .map { MedicationItem.create(localIdentifierPrefix + it) }
  }

  /**
   * All fields of the item are kept; only the local identifier is replaced with a fresh one.
   */
  override fun createEditCopy(item: MedicationItem): Single<MedicationItem> {
    return Single.just(identifierCount++)
      .map { item.copy(localIdentifier = localIdentifierPrefix + it) }
  }

  /**
   * The predicate must be a DeleteFilter, or the cast throws. When the network reports false, the
   * result is false and the cache is left as it is.
   */
  private fun <P> removeAllByPredicate(
    predicate: P
  ): Single<Boolean> = network.removeAll(predicate as DeleteFilter)
    .flatMap { removed ->
      if (removed) clearCache().toSingleDefault(true) else Single.just(false)
    }

  /**
   * Medical case entries of the MEDICATION_DISPENSE type are removed first, passing null instead
   * of an identifier, and only then are the medication records removed.
   */
  override fun <P> removeAll(predicate: P): Single<Boolean> = toggleInteractor
    .getFeatureConfig()
    .map { it.isFeatureActive(EgaFeature.MedicalCase) }
    .flatMap { medicalCaseActive ->
      if (medicalCaseActive) {
        medicalCaseInteractor.deleteEntryFromAllMedicalCases(ObjectType.MEDICATION_DISPENSE, null).flatMap {
          removeAllByPredicate(predicate)
        }
      } else {
        removeAllByPredicate(predicate)
      }
    }

  /**
   * Works like removeAll, but for one item: its identifier is removed from all medical cases
   * before the base delete runs.
   */
  override fun delete(item: MedicationItem): Single<MedicationItem> {
    return toggleInteractor
      .getFeatureConfig()
      .map { it.isFeatureActive(EgaFeature.MedicalCase) }
      .flatMap { medicalCaseActive ->
        if (medicalCaseActive) {
          medicalCaseInteractor.deleteEntryFromAllMedicalCases(
            ObjectType.MEDICATION_DISPENSE,
            item.identifier
          )
            .flatMap { super.delete(item) }
        } else {
          super.delete(item)
        }
      }
  }

  companion object {

    internal const val localIdentifierPrefix = "local-"

    internal val medicationModelTransformer = object : ModelTransformer<MedicationItemId, MedicationItem> {

      override fun isLocalId(id: MedicationItemId): Boolean {
        return id.startsWith(localIdentifierPrefix)
      }

      override fun isValidId(id: MedicationItemId): Boolean {
        // "NONE" marks an item without a usable identifier, so itemIsNew returns true for it even
        // when its flag is not new.
        return id != "NONE"
      }

      override fun itemIsComplete(item: MedicationItem): Boolean {
        // An item counts as complete only if its own check passes and its server flag is not an
        // error.
        return item.isComplete && !item.serverFlag.isError()
      }

      override fun itemIsNew(item: MedicationItem): Boolean {
        return item.serverFlag.isNew() || !this.isValidId(item.identifier)
      }

      override fun itemIsEditing(item: MedicationItem): Boolean {
        return item.serverFlag.isEditing()
      }

      override fun markAsPendingCreate(item: MedicationItem): Single<MedicationItem> {
        return Single
          .just(item)
          .map { it.copy(serverFlag = ServerFlag.PendingCreate) }
      }

      override fun markAsPendingUpdate(item: MedicationItem): Single<MedicationItem> {
        return Single
          .just(item)
          .map { it.copy(serverFlag = it.serverFlag.toPendingUpload()) }
      }

      override fun markAsEditing(item: MedicationItem): Single<MedicationItem> {
        return Single
          .just(item)
          .map { it.copy(serverFlag = it.serverFlag.toEditing()) }
      }

      override fun markPendingDelete(item: MedicationItem): Single<MedicationItem> {
        return Single
          .just(item)
          .map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }
      }

      override fun processUploadedExisting(
        oldValue: MedicationItem,
        uploadedValue: MedicationItem
      ): Single<MedicationItem> {
        return Single
          .just(uploadedValue)
      }

      override fun processUploadedNew(
        oldValue: MedicationItem,
        uploadedValue: MedicationItem
      ): Single<MedicationItem> {
        // The server's version is kept, but the old local identifier is copied back so the
        // uploaded item can still be matched to its local entry.
        return Single
          .just(uploadedValue)
          .map { uploadedValue.copy(localIdentifier = oldValue.localIdentifier) }
      }

      // filter yields an empty result for error-flagged items, and toSingle then returns the item
      // unchanged; any other item is set to Preparing.
      override fun stash(item: MedicationItem): Single<MedicationItem> {
        return Single.just(item)
          .filter { !it.serverFlag.isError() }
          .map { it.copy(serverFlag = ServerFlag.Preparing) }
          .toSingle(item)
      }
    }
  }
}
