package com.ibm.health.ega.ui.medicalId

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.medicalid.EgaMedicalIdInteractor
import com.ibm.ega.medicalid.models.item.MedicalId
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import kotlin.Pair

class MedicalIdWithDocumentsUseCase(
    private val egaDocumentInteractor: EgaDocumentInteractor,
    private val egaMedicalIdInteractor: EgaMedicalIdInteractor
) {
    /**
     * Returns a [Single] which clears the cache of the [EgaMedicalIdInteractor], loads the [MedicalId] and pairs it with the documents for the [MedicalId].
     */
    fun execute(): Single<Pair<MedicalId, List<Document>>> {
        // load is subscribed only after clearCache completes, so it reads fresh data; the
        // documents are zipped alongside, and an error from either fails the whole Single.
        return egaMedicalIdInteractor
            .clearCache()
            .andThen(egaMedicalIdInteractor.load())
            .zipWith(egaDocumentInteractor.getDocumentsForMedicalId().map { it.sequence() })
    }
}
