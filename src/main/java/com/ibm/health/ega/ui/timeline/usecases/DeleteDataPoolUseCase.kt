/*
 * Removes the insurance-provided data of one data pool in three sequential steps. First it drops
 * the pool's entries from medical cases if that feature is active. Next it bulk-removes
 * provider-generated records through the interactor that matches the pool. Last it deletes the
 * matching insurance-authored items from the cached timeline. Each step starts only after the
 * previous Single emits. The values from the first two steps are never inspected, so only the
 * errors from deleting timeline cache entries reach the caller.
 */
package com.ibm.health.ega.ui.timeline.usecases

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.DeleteMode
import com.ibm.ega.android.communication.models.TypeFilter
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider
import io.reactivex.Single

class DeleteDataPoolUseCase(
  private val medicationInteractor: Interactor<String, MedicationItem, EgaError>,
  private val encounterInteractor: EgaEncounterInteractor,
  private val timelineInteractor: PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>>,
  private val medicalCaseInteractor: EgaMedicalCaseInteractor
) {
  /**
   * Only the four claim and dispense pools are handled, and any other DataPool throws
   * NotImplementedError synchronously before a Single exists. An empty result means no cache
   * deletion failed, including the case where nothing matched.
   */
  fun delete(dataPool: DataPool, identifier: String): Single<List<EgaError>> {
    return when (dataPool) {
      DataPool.MedicationDispense -> deleteMedicalCase(ObjectType.MEDICATION_DISPENSE, identifier).flatMap {
        medicationInteractor.removeAll(DeleteFilter(DeleteMode.PROVIDER_GENERATED, true))
      }
      DataPool.AmbulantClaim -> deleteMedicalCase(ObjectType.AMBULANT_ENCOUNTER, identifier).flatMap {
        encounterInteractor.removeAll(DeleteFilter(DeleteMode.PROVIDER_GENERATED, true))
      }
      DataPool.DentalClaim -> deleteMedicalCase(ObjectType.DENTAL_ENCOUNTER, identifier).flatMap {
        encounterInteractor.removeAll(DeleteFilter(DeleteMode.PROVIDER_GENERATED, true, TypeFilter.DENTAL_ENCOUNTER))
      }
      DataPool.HospitalClaim -> deleteMedicalCase(ObjectType.HOSPITAL_ENCOUNTER, identifier).flatMap {
        encounterInteractor.removeAll(DeleteFilter(DeleteMode.PROVIDER_GENERATED, true, TypeFilter.HOSPITAL_ENCOUNTER))
      }
      else -> throw NotImplementedError()
    }.flatMap { deleteFromCache(dataPool) }
  }

  /**
   * When the MedicalCase feature is off, this emits Right(Unit) without touching the medical-case
   * interactor, so every branch of delete can chain with flatMap in the same way.
   */
  private fun deleteMedicalCase(type: ObjectType, identifier: String): Single<Either<EgaError, Unit>> =
    if (EgaFeatureConfigProvider.checkIfActivated(EgaFeature.MedicalCase)) {
      medicalCaseInteractor.deleteEntryFromAllMedicalCases(type, identifier)
    } else {
      Single.just(Either.Right(Unit))
    }

  /**
   * Only cached timeline items are read, and each item that matches the pool is deleted
   * individually. Left results are wrapped in one-element lists and concatenated by reduce, which
   * emits nothing when no deletion failed. toSingle then turns that case into an empty list. For
   * example, with three matching items where one deletion fails, the result is a list with that
   * single error.
   */
  private fun deleteFromCache(dataPool: DataPool) =
    timelineInteractor.allValuesCacheOnly()
      .toObservable()
      .flatMapIterable { it }
      .filter { isOfInsuranceDataPool(it, dataPool) }
      .flatMapSingle { timelineInteractor.delete(it) }
      .filter { it.isLeft() }
      .map { listOf(it) }
      .reduce { t1, t2 ->
        t1.toMutableList().apply {
          addAll(t2)
        }
      }.map { list ->
        list.mapNotNull {
          // After the isLeft filter no Right remains, so the Right branch only completes the when.
          when (it) {
            is Either.Left -> it.value
            is Either.Right -> null
          }
        }
      }
      .toSingle(emptyList())

  /**
   * The when covers every TimelineType case without an else, so adding a subtype stops compiling
   * here until it gets a branch.
   */
  private fun isOfInsuranceDataPool(item: TimelineItem, dataPool: DataPool) =
    item.author is Author.Insurance && when (item.type) {
      is TimelineType.Medication -> dataPool == DataPool.MedicationDispense
      is TimelineType.Encounter -> dataPool == DataPool.AmbulantClaim
      is TimelineType.DentalEncounter -> dataPool == DataPool.DentalClaim
      is TimelineType.HospitalEncounter -> dataPool == DataPool.HospitalClaim
      is TimelineType.Document -> false
      is TimelineType.Immunization -> false
      is TimelineType.Appointment -> false
      is TimelineType.Custom -> false
    }
}
