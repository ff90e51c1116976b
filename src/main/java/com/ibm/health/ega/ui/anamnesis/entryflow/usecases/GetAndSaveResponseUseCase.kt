package com.ibm.health.ega.ui.anamnesis.entryflow.usecases

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Used to download a response from the Server and save it in the response store.
 * On a forced refresh it first clears the client cache, to make sure that no old versions of the anamnesis
 * are served to the ui.
 */
class GetAndSaveResponseUseCase(
  private val anamnesisInteractor: EgaAnamnesisInteractor,
  private val responseStore: EntityStore<ResponseEntity>
) {
  /**
   * clearCache errors are not caught below, so they fail the returned Single.
   */
  fun execute(version: String, forceRefresh: Boolean = false): Single<ResponseEntity> {
    val clearCache = if (forceRefresh) {
      anamnesisInteractor.clearCache()
    } else {
      Completable.complete()
    }
    val getAnamnesis = anamnesisInteractor.getAnamnesis(version)
    // andThen subscribes to the download only after the cache clear completes.
    return clearCache.andThen(
      getAnamnesis.flatMap {
        // Downloaded responses are saved with flag false. On any download or save failure, an
        // entity with flag true wrapping an empty response is returned instead and is not saved.
        responseStore.save(ResponseEntity(it, false))
      }.onErrorReturnItem(
        ResponseEntity(
          QuestionnaireResponseResource.create(
            Reference()
          ),
          true
        )
      )
    )
  }
}
