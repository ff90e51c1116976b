/*
 * Maps each data-source type to whether its feature flag is active.
 */
@file:JvmName("DataSourcePresentationKt")

package com.ibm.health.ega.ui.datarequest.datasourceselection

import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.health.ega.ui.config.EgaFeatureConfigProvider

/**
 * The when has a branch for every enum constant, so it needs no else, and a new type will not
 * compile until it gets a branch.
 */
fun DataSourcePresentation.DataSourceType.checkIfEnabled(): Boolean =
    when (this) {
        // Hospitals depend on the CareProviders feature.
        DataSourcePresentation.DataSourceType.HOSPITAL -> EgaFeatureConfigProvider.checkIfActivated(
            EgaFeature.CareProviders
        )
        // Insurance depends on the Claims feature.
        DataSourcePresentation.DataSourceType.INSURANCE -> EgaFeatureConfigProvider.checkIfActivated(
            EgaFeature.Claims
        )
    }
