/*
 * Builds an UPDATE-state entity with optionals shown, filled in from an existing Document.
 */
package com.ibm.health.ega.ui.document.entryflow

import com.ibm.ega.document.models.document.Document

class DocumentDataEntityMapper {

    fun documentToEntity(document: Document) = DocumentDataEntity(documentState = DocumentState.UPDATE, showOptionals = true).readDocument(document)
}
