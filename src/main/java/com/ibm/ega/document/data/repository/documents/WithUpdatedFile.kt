package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.document.models.document.Document

/**
 * Attaches the updated [File] also known as the [Document]'s file.
 * @param item the [Document] containing the given [File]
 */
internal class WithUpdatedFile(private val item: Document): (Document) -> Document by ({ it.copy(file = item.file) })
