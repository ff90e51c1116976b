/*
 * Forwards terms requests to an EgaTermsInteractor and adds one check: content can only be fetched
 * for Agb and DataProtection terms. The web URL, storing a term version and reading the stored
 * version are passed straight through for any TermsType.
 */
package com.ibm.ega.android.profile.usecase

import com.ibm.ega.android.profile.EgaLoadOrStoreTermsUseCase
import com.ibm.ega.android.profile.EgaTermsInteractor
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.android.profile.model.item.userprofile.Term

import io.reactivex.Single

import okhttp3.HttpUrl

class LoadOrStoreTermsUseCase(private val interactor: EgaTermsInteractor) :
    EgaLoadOrStoreTermsUseCase {

    override fun getTermsContent(termsType: TermsType): Single<Term> {
        return when (termsType) {
            // Any other TermsType throws IllegalArgumentException as soon as the method is called,
            // before a Single exists, so callers get a thrown exception rather than an onError
            // signal.
            TermsType.Agb,
            TermsType.DataProtection -> interactor.getTermsContent(termsType)
            else -> throw IllegalArgumentException("You can only request the content for agb or data protection")
        }
    }

    override fun getTermsWeb(termsType: TermsType): HttpUrl = interactor.getTermsWeb(termsType)

    override fun storeTermVersion(termsType: TermsType, term: Term): Single<String> =
        interactor.storeTermVersion(termsType, term)

    override fun getStoredTermVersion(termsType: TermsType): Single<String> =
        interactor.getStoredTermVersion(termsType)
}
