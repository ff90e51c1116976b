/*
 * Removes medication plan compositions and keeps the composition wrapper in step with them. Each
 * removal method loads the wrapper, looks up the composition whose id it holds, and deletes it
 * through removeComposition. It then uploads a new wrapper through uploadCompositionWrapperUseCase
 * that keeps only the other composition id. removeAll runs both removals one after the other and
 * then clears every wrapper.
 */
package com.ibm.ega.medicationplanxml.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.DeleteMode
import com.ibm.ega.android.communication.rx.errorIfServerFlagIsError
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * UseCase to remove the xml based medication plan or just its composition
 */
class RemoveMedicationPlanUseCase @Inject constructor(
    compositionWrapperInteractor: Interactor<in String, CompositionWrapper, EgaError>,
    compositionInteractor: Interactor<in String, Composition, EgaError>,
    private val uploadCompositionWrapperUseCase: EgaUploadCompositionWrapperUseCase
) :
  EgaRemoveMedicationPlanUseCase {

  /**
   * The cast fixes the key type to exactly String, so the stored interactor can be called with
   * String keys and typed results.
   */
  private val compositionWrapperInteractor =
    compositionWrapperInteractor as Interactor<String, CompositionWrapper, EgaError>

  private val compositionInteractor =
    compositionInteractor as Interactor<String, Composition, EgaError>

  /**
   * If the wrapper holds no medication plan id, this completes without deleting or uploading
   * anything.
   */
  override fun removeMedicationPlanAndMedications(): Completable =
    compositionWrapperInteractor.get("").flatMapCompletable { compositionWrapper ->
      compositionWrapper.medicationPlanComposition?.let { id ->
        compositionInteractor.get(id).flatMapCompletable { composition ->
          removeComposition(composition)
            .flatMap {
              // The self-added id is kept and the plan id is set to null. The uploaded wrapper is
              // discarded by ignoreElement.
              uploadCompositionWrapperUseCase.uploadToCompositionWrapper(
                null,
                compositionWrapper.selfAddedMedicationComposition
              )
            }
            .ignoreElement()
        }
      } ?: Completable.complete()
    }

  /**
   * This mirrors the method above with the roles swapped. With no self-added id, it completes at
   * once.
   */
  override fun removeSelfAddedComposition(): Completable =
    compositionWrapperInteractor.get("").flatMapCompletable { compositionWrapper ->
      compositionWrapper.selfAddedMedicationComposition?.let { id ->
        compositionInteractor.get(id).flatMapCompletable { composition ->
          removeComposition(composition)
            .flatMap {
              // The plan id comes from the wrapper read at the start of this call, so it reflects
              // any earlier removal.
              uploadCompositionWrapperUseCase.uploadToCompositionWrapper(
                compositionWrapper.medicationPlanComposition,
                null
              )
            }
            .ignoreElement()
        }
      } ?: Completable.complete()
    }

  /**
   * Order matters. The second step reads the wrapper again after the first step has uploaded its
   * update. defer postpones the removeAll call itself until both removals have completed.
   */
  override fun removeAll(): Completable = removeMedicationPlanAndMedications()
    .andThen(removeSelfAddedComposition())
    .andThen(Completable.defer { compositionWrapperInteractor.removeAll(DeleteFilter(DeleteMode.ALL)).ignoreElement() })

  /**
   * The composition returned by delete, not the argument, is what gets passed to remove.
   */
  override fun removeComposition(composition: Composition): Single<Composition> =
    compositionInteractor.delete(composition)
      .flatMap { deletedComposition -> compositionInteractor.remove(deletedComposition) }
      .errorIfServerFlagIsError()

}
