/*
 * Maps between the configuration DTO and the ToggleConfig item. Reading fills every missing DTO
 * field with a neutral default, and writing puts each item field back as strings and plain values.
 */
package com.ibm.ega.android.communication.models.mapper

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.dto.ConfigurationDTO
import com.ibm.ega.android.communication.models.items.EgaDataPool
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.items.ToggleConfig
import javax.inject.Inject
import javax.inject.Singleton

/** Converter of a [ToggleConfig] object to a [ConfigurationDTO] instance and vice versa.*/
@Singleton
class EgaConfigurationConverter @Inject constructor() :
    ModelConverter<ConfigurationDTO, ToggleConfig> {

    /**
     * Null insurance becomes Insurance.UNKNOWN, null lists become empty lists and null flags
     * become false. So a DTO with only activeFeatures set yields UNKNOWN, the mapped features, no
     * data pools and both flags false.
     */
    override fun to(objFrom: ConfigurationDTO): ToggleConfig {
        return ToggleConfig(
            insuranceProvider = objFrom.insuranceProvider?.let {
                Insurance.fromValue(it)
            } ?: Insurance.UNKNOWN,
            activeFeatures = objFrom.activeFeatures?.map {
                EgaFeature.valueOf(it)
            } ?: emptyList(),
            dataPoolConfigurations = objFrom.dataPoolConfigurations?.map {
                EgaDataPool.fromValue(it)
            } ?: emptyList(),
            dataPoolSubscription = objFrom.dataPoolSubscription ?: false,
            pkv = objFrom.pkv ?: false
        )
    }

    /**
     * Insurance and data pools are written by their enum name, while features are written through
     * their value property.
     */
    override fun from(objOf: ToggleConfig): ConfigurationDTO {
        return ConfigurationDTO(
            insuranceProvider = objOf.insuranceProvider.name,
            activeFeatures = objOf.activeFeatures.map { it.value },
            dataPoolConfigurations = objOf.dataPoolConfigurations.map { it.name },
            pkv = objOf.pkv,
            dataPoolSubscription = objOf.dataPoolSubscription
        )
    }

}
