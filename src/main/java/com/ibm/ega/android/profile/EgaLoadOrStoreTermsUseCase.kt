package com.ibm.ega.android.profile

import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.android.profile.model.item.userprofile.Term

import io.reactivex.Single

import okhttp3.HttpUrl

/**
 * Use case for loading and storing profileTerms.
 */
interface EgaLoadOrStoreTermsUseCase {

    /**
     * Gets full profileTerms content from server.
     */
    fun getTermsContent(termsType: TermsType): Single<Term>

    /**
     * Get stored terms version of provided [termsType].
     */
    fun getStoredTermVersion(termsType: TermsType): Single<String>

    /**
     * Stores provided terms [term] of provided [termsType].
     */
    fun storeTermVersion(termsType: TermsType, term: Term): Single<String>

    /**
     * Creates url to terms of services [termsType] version.
     */
    fun getTermsWeb(termsType: TermsType): HttpUrl
}
