/*
 * Gives network data source transformers default id and revision lookups, read from the item's
 * identifier and server flag.
 */
package com.ibm.ega.android.communication.data

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

/**
 * @suppress
 */
interface StandardNetworkDataSourceTransformer<D, I> : StandardNetworkDataSource.NetworkDatasourceTransformer<D, I>
        where I : EgaIdentifierProvider, I : ServerFlagProvider {
    override fun idOf(item: I): String = item.identifier
    /**
     * Falls back to "0" when the server flag holds no revision id.
     */
    override fun revisionOf(item: I): String = item.serverFlag.revisionId() ?: "0"
}
