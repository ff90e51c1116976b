/*
 * Calls the activity definition and consent endpoints through the network connector and turns the
 * responses into domain items. Listing and posting go through toResponseOrError. Consent history
 * and status read the HTTP code themselves, so 404 becomes an empty or revoked result instead of
 * an error. The base URL is joined directly to the module paths, so it must already end with a
 * separator.
 */
package com.ibm.ega.android.communication.data.repositories.activitydefinition

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ActivityDefinitionPlainConverter
import com.ibm.ega.android.communication.converter.ConsentConverter
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain
import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import io.reactivex.Completable
import io.reactivex.Single

class ActivityDefinitionNetworkDataSource(
    private val baseUrl: String,
    private val connector: EgaNetworkConnector,
    private val activityDefinitionBodyParser: BodyParser<ActivityDefinitionDTOPlain>,
    private val consentBodyParser: BodyParser<ConsentDTO>,
    private val activityDefinitionPlainConverter: ActivityDefinitionPlainConverter,
    private val converter: ConsentConverter
) {
    companion object {
        internal const val MODULE_PATH = "activitydefinitions"
        internal const val CONSENT_MODULE_PATH = "activitydefinitions/consent"
        internal const val CONSENT_HISTORY_PATH = "activitydefinitions/consent/history"
        internal const val LIST_HEADER = "application/vdn.ega.activitydefinition.unencrypted.V1+json"
        internal const val POST_HEADER = "application/json"
    }

    /**
     * The response in the pair's first element is parsed as a DTO list, then each DTO goes through
     * the plain converter.
     */
    fun list(filter: ActivityDefinitionFilter?): Single<List<ActivityDefinition>> =
            connector.doGet("$baseUrl$MODULE_PATH${createQuery(filter)}", LIST_HEADER).toResponseOrError(connector)
                    .map { activityDefinitionBodyParser.dtoListFromResponse(it.first) }
                    .map { dtoList -> dtoList.map { activityDefinitionPlainConverter.to(it) } }

    /**
     * A null filter adds no query. Otherwise the birthday is interpolated via its string form and
     * gender by its enum name.
     */
    private fun createQuery(filter: ActivityDefinitionFilter?): String =
            when (filter) {
                null -> ""
                else -> "?birthdate=${filter.birthday}&gender=${filter.gender.name}"
            }

    /**
     * A 200 response gives a single-entry list, a 404 gives an empty list, and any other code
     * fails the Single with the connector's error. Each entry is wrapped as Either.Right, so no
     * Left is produced here.
     */
    fun getConsentHistory(): Single<List<Either<EgaError, Consent>>> =
            connector.doGet("$baseUrl$CONSENT_HISTORY_PATH", "application/json").map { res ->
                when (res.first.code) {
                    200 -> listOf(consentBodyParser.dtoFromResponse(res.first))
                    404 -> emptyList<ConsentDTO>()
                    else -> throw connector.handleResponseError(res.first)
                }
            }.map { list -> list.map { dto -> Either.Right(converter.to(dto)) } }

    /**
     * Sends the plain JSON header, not the list header. Codes other than 200 or 404 fail the
     * Single.
     */
    fun get(): Single<ConsentStatus> = connector.doGet("$baseUrl$CONSENT_MODULE_PATH", POST_HEADER).map {
        when (it.first.code) {
            200 -> ConsentStatus.GRANTED
            404 -> ConsentStatus.REVOKED
            else -> throw connector.handleResponseError(it.first)
        }
    }

    /**
     * Posts an empty body and keeps only success or failure.
     */
    fun post(): Completable =
            connector.doPost("$baseUrl$CONSENT_MODULE_PATH", "", POST_HEADER).toResponseOrError(connector).ignoreElement()

    /**
     * Sends "0" as the body and discards the response.
     */
    fun delete(): Completable =
            connector.doDelete("$baseUrl$CONSENT_MODULE_PATH", "0", POST_HEADER).toResponseOrError(connector).ignoreElement()

}
