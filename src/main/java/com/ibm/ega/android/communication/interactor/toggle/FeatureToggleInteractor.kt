package com.ibm.ega.android.communication.interactor.toggle

import com.ibm.ega.android.communication.data.repositories.toggle.FeatureToggleRepository
import com.ibm.ega.android.communication.models.items.ToggleConfig
import com.ibm.ega.android.communication.session.SessionInteractor
import io.reactivex.Single

/**
 * Interactor to manage the feature config coming from the backend.
 * Will sign out in case loading the feature config fails.
 */
internal class FeatureToggleInteractor(
    private val sessionInteractor: SessionInteractor,
    private val featureToggleRepository: FeatureToggleRepository
) : EgaFeatureToggleInteractor {

    override fun getFeatureConfig(): Single<ToggleConfig> {
        // doOnError only adds the sign-out as a side effect; the original error still reaches the
        // subscriber, and nothing runs until subscription.
        return featureToggleRepository
            .getFeatureConfig()
            .doOnError { sessionInteractor.signOut() }
    }
}
