/*
 * Returns a copy of the incoming document whose file is replaced by the captured item's file, with
 * all other fields kept.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.document.models.document.Document

internal class CopyDocumentWithFile(private val item: Document) : (Document) -> Document {
    override fun invoke(it: Document): Document =
            it.copy(file = item.file)
}
