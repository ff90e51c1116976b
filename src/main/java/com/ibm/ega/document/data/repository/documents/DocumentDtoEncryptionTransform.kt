/*
 * Takes an encrypted DocumentDTO and swaps in a copy of the given MetaDTO with an adjusted
 * lastUpdate timestamp.
 */
package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO

internal class DocumentDtoEncryptionTransform(private val item: Document) : (DocumentDTO, MetaDTO) -> DocumentDTO {
    /**
     * lastUpdate is taken from the first non-null of three values: the item's creationDate, then
     * the meta's existing lastUpdate, then its created value. For example, with no creationDate
     * and no lastUpdate, created is used.
     */
    override fun invoke(encrypted: DocumentDTO, metaDTO: MetaDTO): DocumentDTO =
            encrypted.copy(metaInformation = metaDTO.copy(lastUpdate = item.creationDate?.toDtoValue() ?: metaDTO.lastUpdate ?: metaDTO.created))
}
