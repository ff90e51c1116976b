package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.model.IdentifierProvider

/**
 * Configuration for features and data pool participation.
 *
 * @property insuranceProvider the associated insurance
 * @property activeFeatures features for which data has been requested
 * @property dataPoolConfigurations behaviour and data pool participation
 * @property pkv not member of data pool but collect medical data for circle of care
 */

data class ToggleConfig(
    val insuranceProvider: Insurance,
    val activeFeatures: List<EgaFeature> = emptyList(),
    val dataPoolConfigurations: List<EgaDataPool> = emptyList(),
    val pkv: Boolean,
    val dataPoolSubscription: Boolean
) : IdentifierProvider<String> {
    /**
     * The insurance name is the local key, so two configs for the same insurance share one
     * localIdentifier and cannot be told apart locally.
     */
    override val localIdentifier: String
        get() = insuranceProvider.name

    /**
     * Every config returns the same constant here, so this never distinguishes instances; only
     * localIdentifier does.
     */
    override val identifier: String
        get() = "NONE"

    /**
     * Return true if provided feature listed.
     *
     * @param egaFeature the feature id for which the data was requested.
     * @return true if feature included.
     */
    fun isFeatureActive(egaFeature: EgaFeature) = activeFeatures.contains(egaFeature)

    /**
     * Return true if patient participate in data pool.
     *
     * @param egaDataPool the data pool id
     * @return true if data pool included.
     */

    fun isDataPoolActive(egaDataPool: EgaDataPool) = dataPoolConfigurations.contains(egaDataPool)
}
