package com.ibm.ega.capacitor

import com.ibm.health.contract.KvnrFetcher

class KvnrFetcherImpl : KvnrFetcher {

    override suspend fun getKvnr() =
        // TODO: implement me! and store where you like to store it.
        ""
}
