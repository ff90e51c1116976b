/*
 * Lists the factory hooks a container implements to supply screen flows, feature modules, consent
 * repositories and services to the engine. BaseContainerHealthEngineConfig calls each module
 * factory at most once through a lazy delegate. The two screen flow methods, however, are called
 * again on every request. domainAllowList is the only member with a default.
 */
package com.ibm.health.container.common

import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.contract.AccessOfInformationModule
import com.ibm.health.contract.ConsentManagementRepository
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.ForcedUpdateService
import com.ibm.health.contract.KvnrFetcher
import com.ibm.health.contract.ResetHandler
import com.ibm.health.contract.TerminationModule
import com.ibm.health.contract.dataexport.DataExportModule
import com.ibm.health.contract.navigation.CoreAgreementScreenFlow
import com.ibm.health.contract.navigation.RepresentativeAgreementScreenFlow

interface BaseHealthContainerIntegration {
    /**
     * Called on every representativeAgreementScreenFlow request from the engine, with that
     * request's navigator passed through and no caching.
     */
    fun representativeAgreementScreenFlow(navigator: Navigator): RepresentativeAgreementScreenFlow
    fun coreAgreementScreenFlow(navigator: Navigator): CoreAgreementScreenFlow
    /**
     * Defaults to empty. The engine adds this result to config's allow list.
     */
    fun domainAllowList(): Set<String> = emptySet()
    fun terminationModule(): TerminationModule
    fun dataExportModule(): DataExportModule
    fun kvnrFetcher(): KvnrFetcher
    fun accessOfInformationModule(): AccessOfInformationModule
    fun resetHandler(): ResetHandler
    fun consentManagementRepository(): ConsentManagementRepository
    fun textRepository(): ConsentTextRepository
    fun forcedUpdateService(): ForcedUpdateService
}
