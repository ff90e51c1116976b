package com.ibm.ega.capacitor

import com.ibm.health.container.ega.DefaultEgaHealthContainerIntegration
import com.ibm.health.contract.KvnrFetcher

// Default integration that supplies its own KVNR fetcher.
class EgaHealthContainerIntegrationImpl : DefaultEgaHealthContainerIntegration() {

    /**
     * Returns a new fetcher on every call.
     */
    override fun kvnrFetcher(): KvnrFetcher = KvnrFetcherImpl()
}
