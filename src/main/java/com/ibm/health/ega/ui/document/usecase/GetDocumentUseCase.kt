/*
 * Serves document lookups through the GetUseCase contract: get forwards the id to the interactor
 * unchanged, while list reshapes the interactor's list result with sequence into a List<Document>.
 */
package com.ibm.health.ega.ui.document.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.document.EgaDocumentInteractor
import com.ibm.ega.document.models.document.Document
import com.ibm.health.ega.ui.common.usecase.GetUseCase
import io.reactivex.Single

class GetDocumentUseCase(private val interactor: EgaDocumentInteractor) : GetUseCase<Document> {
    override fun get(id: String) = interactor.get(id)

    override fun list(): Single<List<Document>> {
        return interactor.list().map { it.sequence() }
    }
}
