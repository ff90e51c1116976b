/*
 * Passes consent-history requests straight to the network data source, so the returned Single
 * emits and fails exactly as that source's does.
 */
package com.ibm.ega.android.kvconnect.data.repositories.kvconnect

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Consent

import io.reactivex.Single

class KVConnectRepository(private val networkDatasource: KVConnectNetworkDatasource) {

    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> {
        return networkDatasource.getConsentHistory()
    }

}
