/*
 * Loads the stored response, uploads its resource through the interactor, then updates the
 * uploaded result on the interactor with its server flag switched to editing.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.usecases

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import io.reactivex.Maybe

/**
 * Uploads the anamnesis to the server.
 */
class UploadAnamnesisUseCase(
  val anamnesisInteractor: EgaAnamnesisInteractor,
  val responseStore: EntityStore<ResponseEntity>
) {
  fun execute(): Maybe<QuestionnaireResponseResource> {
    // An empty store completes the Maybe empty with neither upload nor update running; an error
    // from any step ends the chain with that error.
    return responseStore.load()
      .flatMapSingleElement { responseEntity: ResponseEntity ->
        anamnesisInteractor.upload(responseEntity.responseResource)
      }
      .flatMapSingleElement { response ->
        anamnesisInteractor.update(response.copy(serverFlag = response.serverFlag.toEditing()))
      }
  }
}
