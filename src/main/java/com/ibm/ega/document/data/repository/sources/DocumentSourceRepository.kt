/*
 * Exposes Listable for document sources as a singleton by forwarding every Listable call to a
 * ListableDelegate built from a cache and the network data source.
 */
package com.ibm.ega.document.data.repository.sources

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.document.models.document.DocumentSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository that [Listable]s Document [DocumentSource].
 */
@Singleton
class DocumentSourceRepository private constructor(
    listableDelegate: Listable<DocumentSource, EgaError>
) : Listable<DocumentSource, EgaError> by listableDelegate {

    /**
     * Injected entry point; the private constructor takes only the finished delegate.
     */
    @Inject
    constructor(cache: Cache<in String, DocumentSource>, network: DocumentSourceNetworkDataSource) : this(
        ListableDelegate(cache, network)
    )

}
