/*
 * Gives the EGA container integration a default KVNR fetcher built on the shared auth service and
 * the EGA configuration entry.
 */
package com.ibm.health.container.ega

import com.ibm.health.container.common.BaseHealthContainerIntegration
import com.ibm.health.contract.KvnrFetcher
import com.ibm.health.contract.TokenKvnrFetcher
import com.ibm.health.contract.contractDeps
import com.ibm.health.ega.ui.EgaIntegration
import com.ibm.health.ega.ui.login.EgaConfigurationEntries

interface EgaHealthContainerIntegration : BaseHealthContainerIntegration, EgaIntegration {

    /**
     * Builds a new fetcher on each call; implementers can still override it.
     */
    override fun kvnrFetcher(): KvnrFetcher {
        return TokenKvnrFetcher(contractDeps.authService, EgaConfigurationEntries.EGA)
    }
}
