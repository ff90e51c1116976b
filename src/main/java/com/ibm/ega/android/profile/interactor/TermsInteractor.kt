/*
 * Forwards terms requests to the terms repository. Content lookups are limited to the Agb and
 * DataProtection types.
 */
package com.ibm.ega.android.profile.interactor

import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.ega.android.profile.data.repositories.terms.TermsRepository
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.android.profile.model.item.userprofile.Term
import io.reactivex.Single
import okhttp3.HttpUrl

/**
 * Provides access to the terms content, their web address and the stored term versions.
 */
class TermsInteractor(private val repository: TermsRepository) : EgaTermsInteractor {

    override fun getTermsContent(termsType: TermsType): Single<Term> =
        if (termsType != TermsType.Agb && termsType != TermsType.DataProtection) {
            // This throws while the expression is evaluated, at call time, not as an onError
            // signal. Callers must catch it around the call instead of handling it in the
            // subscriber.
            throw IllegalArgumentException("You can only request the content for agb or data protection")
        } else {
            repository.getTermsAndConditionsContent(termsType)
        }

    /**
     * Returns the address synchronously, and unlike the content lookup it accepts any terms type.
     */
    override fun getTermsWeb(termsType: TermsType): HttpUrl = repository.getTermsAndConditionsWeb(termsType)

    /**
     * The stored and retrieved versions are exchanged as Strings from the repository.
     */
    override fun storeTermVersion(termsType: TermsType, term: Term): Single<String> =
        repository.storeTermVersion(termsType, term)

    override fun getStoredTermVersion(termsType: TermsType): Single<String> =
        repository.getStoredTermVersion(termsType)
}
