/*
 * Adapts a ConsentDataSource, built once from the given HTTP client and host, to
 * ConsentManagementRepository. Each method forwards its arguments and returns the data source's
 * result unchanged. The exception is isConsentGranted, which derives a boolean from the fetched
 * consent.
 */
package com.ibm.health.engine.consents

import com.ibm.health.common.consentmanagement.Consent
import com.ibm.health.common.consentmanagement.ConsentDataSource
import com.ibm.health.common.consentmanagement.ConsentStatus
import com.ibm.health.common.consentmanagement.ConsentType
import com.ibm.health.common.consentmanagement.ConsentValidity
import com.ibm.health.contract.ConsentManagementRepository
import io.ktor.client.HttpClient

/**
 * This class implements the [ConsentManagementRepository]
 * It wraps a [ConsentDataSource] and maps it's methods to a consumable
 */

internal class ConsentManagementRepositoryImpl(
    baseClient: HttpClient,
    host: String
) : ConsentManagementRepository {
    private val consentDataSource = ConsentDataSource(baseClient, host)

    override suspend fun getPermanentConsent(
        consentType: ConsentType
    ) = consentDataSource.getPermanentConsent(consentType)

    override suspend fun grantConsent(
        consent: Consent
    ) = consentDataSource.grantConsent(consent)

    /**
     * The etag argument is passed through untouched; this class neither fetches nor checks it.
     */
    override suspend fun revokeConsent(
        consentType: ConsentType,
        etag: String
    ) = consentDataSource.revokeConsent(consentType, etag)

    override suspend fun getConsentHistory(
        validityFilter: ConsentValidity?
    ) = consentDataSource.getConsentHistory(validityFilter)

    /**
     * Fetches the permanent consent on every call, with no caching. It is true only when the state
     * status is GRANTED, and any other status gives false.
     */
    override suspend fun isConsentGranted(
        consentType: ConsentType
    ) = consentDataSource.getPermanentConsent(consentType).data.state.status == ConsentStatus.GRANTED
}
