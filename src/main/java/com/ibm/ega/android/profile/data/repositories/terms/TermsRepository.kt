/*
 * Thin facade over the network source, which fetches terms and builds their web URLs, and over
 * preferences, which keep the version of the terms per type.
 */
package com.ibm.ega.android.profile.data.repositories.terms

import com.ibm.ega.android.profile.data.repositories.preferences.ProfilePreferencesDataSource
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.android.profile.model.item.userprofile.Term
import io.reactivex.Single
import okhttp3.HttpUrl

class TermsRepository constructor(private val network: TermsNetworkDataSource,
                                  private val preferencesDataSource: ProfilePreferencesDataSource) {

    fun getTermsAndConditionsContent(termsType: TermsType): Single<Term> =
            network.get(termsType)

    fun getTermsAndConditionsWeb(termsType: TermsType): HttpUrl =
            network.externalURL(termsType)

    /**
     * Only the term's version string is stored, keyed by termsType.
     */
    fun storeTermVersion(termsType: TermsType, term: Term): Single<String> =
            preferencesDataSource.storeTermVersion(termsType, term.version)

    fun getStoredTermVersion(termsType: TermsType): Single<String> =
            preferencesDataSource.getStoredTermVersion(termsType)
}
