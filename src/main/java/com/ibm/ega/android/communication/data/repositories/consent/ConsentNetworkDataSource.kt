/*
 * Reads and changes consents over HTTP. Each URL is baseUrl followed by a path constant and, for
 * single consents, a consentType query built from the enum name. Every request sends the V1 media
 * type, except delete. Response bodies are parsed into DTOs and converted to Consent items. A null
 * terms text is posted as an empty body. export wraps the result of list.
 */
package com.ibm.ega.android.communication.data.repositories.consent

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.ConsentType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Network access to consents, using two endpoints:
 *
 * Endpoint 1 (consents) : List all consents and grant a consent.
 * Endpoint 2 (consent)  : Query and revoke a single consent.
 */
class ConsentNetworkDataSource(
    private val baseUrl: String,
    private val connector: EgaNetworkConnector,
    private val consentBodyParser: BodyParser<ConsentDTO>,
    private val consentConverter: ConsentConverter
) : Exportable<EgaError, Any> {

    /**
     * Queries for all consents at this endpoint.
     */
    fun list(): Single<List<Consent>> = connector
        .doGet("$baseUrl$MODULE_PATH", V1_HEADER).toResponseOrError(connector)
        .map { it.first }
        .map(consentBodyParser::dtoListFromResponse)
        .map { it.map(consentConverter::to) }

    /**
     * Queries for consent state of a single consent.
     *
     * @param consentType [ConsentType] to be queried
     */
    fun get(consentType: ConsentType): Single<ConsentStatus> = connector.doGet(
        "$baseUrl$MODULE_PATH_SINGLE?consentType=${consentType.name}",
        V1_HEADER
    ).map {
        // Unlike the other calls, this one does not use toResponseOrError, so a 404 reaches this
        // mapping instead of becoming an error.
        when (it.first.code) {
            // A 200 means the consent exists and is granted.
            200 -> ConsentStatus.GRANTED
            // A 404 is read as "no consent", reported as REVOKED. Any other code is thrown from
            // inside map, and the Single emits that as its error.
            404 -> ConsentStatus.REVOKED
            else -> throw connector.handleResponseError(it.first)
        }
    }

    /**
     * Accepts the consent.
     */
    fun post(termsText: String?, consentType: ConsentType): Completable = connector.doPost(
        "$baseUrl$MODULE_PATH?consentType=${consentType.name}",
        termsText.orEmpty(),
        V1_HEADER
    ).toResponseOrError(connector).ignoreElement()

    /**
     * Revokes a consent.
     *
     * @param consentType [ConsentType] to be revoked
     */
    fun delete(consentType: ConsentType): Completable = connector
        .doDelete(
            "$baseUrl$MODULE_PATH_SINGLE?consentType=${consentType.name}",
            "0",
            "application/json"
        ).toResponseOrError(connector).ignoreElement()

    /**
     * Every consent becomes a Right in list order, and no Left is produced here. If list fails,
     * the whole Single fails instead.
     */
    override fun export(): Single<List<Either<EgaError, Any>>> {
        return this.list()
            .flatMap { consentList ->
                Observable.fromIterable(consentList).map<Either<EgaError, Any>> {
                    Either.Right(
                        it
                    )
                }.toList()
            }
    }

    /**
     * The path constants are appended to baseUrl with no separator, so baseUrl must already end
     * with whatever separator the server expects. For example, a base ending in a slash gives
     * ".../consent?consentType=CARE_PROVIDER".
     */
    companion object {
        internal const val MODULE_PATH = "consents"
        internal const val MODULE_PATH_SINGLE = "consent"
        internal const val V1_HEADER = "application/vnd.ega.consent.V1+json"
    }
}
