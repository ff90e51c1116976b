/*
 * Exposes the user's terms consent history, read from the user profile repository.
 */
package com.ibm.ega.android.profile.interactor

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.profile.EgaTermsConsentInteractor
import com.ibm.ega.android.profile.data.repositories.userprofile.UserProfileRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives you access to your previous given terms consents.
 */
@Singleton
class TermsConsentInteractor @Inject constructor(
    private val repository: UserProfileRepository
) : EgaTermsConsentInteractor {

    /**
     * Each entry is either a left EgaError or a right Consent, so callers should check every item
     * rather than expect the Single itself to fail.
     */
    override fun export(): Single<List<Either<EgaError, Consent>>> = repository.getConsentHistory()
}
