/*
 * Declares the one call that supplies the feature toggle configuration as a Single.
 */
package com.ibm.ega.android.communication.interactor.toggle

import com.ibm.ega.android.communication.models.items.ToggleConfig
import io.reactivex.Single

/**
 * Interactor for feature toggle management.
 */
interface EgaFeatureToggleInteractor {
    fun getFeatureConfig(): Single<ToggleConfig>
}
