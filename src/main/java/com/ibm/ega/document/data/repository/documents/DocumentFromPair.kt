package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.models.document.Document

/**
 * Drops the MetaDTO from a document and meta pair and returns only the document.
 */
internal object DocumentFromPair : (Pair<Document, MetaDTO>) -> Document {
    override fun invoke(it: Pair<Document, MetaDTO>) = it.first
}
