/*
 * Converts a document to a DocumentDataEntity with the mapper and saves it to the entity store,
 * returning the store's Single with the saved entity.
 */
package com.ibm.health.ega.ui.document.detail.usecase

import com.ibm.ega.document.models.document.Document
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntity
import com.ibm.health.ega.ui.document.entryflow.DocumentDataEntityMapper

import io.reactivex.Single

class SaveAsDocumentDataEntityUseCase(
        private val store: EntityStore<DocumentDataEntity>,
        private val mapper: DocumentDataEntityMapper
) {

    fun execute(document: Document): Single<DocumentDataEntity> {
        return store.save(mapper.documentToEntity(document))
    }
}
