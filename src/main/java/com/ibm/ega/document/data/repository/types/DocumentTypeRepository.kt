package com.ibm.ega.document.data.repository.types

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.document.models.document.DocumentType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository which handles with [DocumentType]s.
 */
@Singleton
class DocumentTypeRepository @Inject constructor(
    cache: Cache<in String, DocumentType>,
    network: DocumentTypeNetworkDataSource
) : Listable<DocumentType, EgaError> by ListableDelegate(
    cache,
    network
)
