package com.ibm.health.ega.ui

import com.ibm.ega.migration.migrator.Migrator
import com.ibm.ega.migration.model.DataType
import com.ibm.health.contract.features.FeaturePromotionSource
import com.ibm.health.contract.features.SectionPromotionSource
import com.ibm.health.ega.ui.config.AuthenticationConfig
import com.ibm.health.ega.ui.config.DelegateRegistry
import com.ibm.health.ega.ui.navigators.DefaultEgaNavigators
import com.ibm.health.ega.ui.navigators.EgaNavigators
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation

/**
 * Implementers must supply the data exchange token, authenticationConfig and delegate; every other
 * member has a default.
 */
interface EgaConfig {
    /**
     *  Returns the access token for data exchange API
     */
    suspend fun getDataExchangeAccessToken(listOfDataPools: Set<String>): String?

    /**
     * Returns the start teaser for the timeline, or null if there is none.
     */
    suspend fun provideStartTeaser(): TimelinePresentation? = null

    /**
     * Read by defaultEgaSessionDelegate to build the token refresh URL and client id.
     */
    val authenticationConfig: AuthenticationConfig

    /**
     * Has no default, so every implementation must provide this delegate.
     */
    val delegate: DelegateRegistry.Delegate

    /**
     * Navigators needed for the EGA navigation.
     */
    fun navigators(): EgaNavigators = DefaultEgaNavigators()

    /**
     * Returns a list of [FeaturePromotionSource] for the feature discovery
     */
    fun promotedFeatures(): List<FeaturePromotionSource> = emptyList()

    /**
     * Returns a list of [SectionPromotionSource] for the section promotion.
     */
    fun promotedSections(): List<SectionPromotionSource> = emptyList()

    /**
     * Defines the data types handled by the documents module.
     */
    fun documentDataTypes(): Collection<DataType> = DataType.values().toList()

    /**
     * Migrators applied to documents; none by default.
     */
    fun documentMigrators(): Collection<Migrator> = emptyList()
}
