/*
 * Pairs a link with a text. The result emits once both sources succeed, and an error from either
 * source fails it.
 */
package com.ibm.health.engine.consents.history.details

import io.reactivex.Single

class GetConsentSpannedUseCase {

    fun execute(
        links: Single<String>,
        text: Single<String>
    ): Single<Pair<String, String>> {
        return Single.zip(
            links,
            text,
            { dataPrivacyLink, consentContent -> Pair(dataPrivacyLink, consentContent) }
        )
    }
}
