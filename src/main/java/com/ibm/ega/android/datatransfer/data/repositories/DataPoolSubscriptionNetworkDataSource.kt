/*
 * Calls the data pool subscription endpoints over HTTP. It lists subscriptions, posts several at
 * once and fetches the export history. Each request goes through networkConnector with a JSON
 * content type and then toResponseOrError. Response bodies are parsed into DTOs, and converter
 * maps between DTOs and DataPoolSubscription models in both directions.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.http.BodyParser
import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.toResponseOrError
import com.ibm.ega.android.datatransfer.models.DataPoolSubscription
import com.ibm.ega.android.datatransfer.models.converter.DataPoolSubscriptionConverter
import com.ibm.ega.android.datatransfer.models.dto.DataExchangeConsentDTO
import com.ibm.ega.android.datatransfer.models.dto.DataPoolSubscriptionDTO
import io.reactivex.Completable
import io.reactivex.Single

class DataPoolSubscriptionNetworkDataSource(
    private val baseUrl: String,
    private val networkConnector: EgaNetworkConnector,
    private val bodyParser: BodyParser<DataPoolSubscriptionDTO>,
    private val exportBodyParser: BodyParser<DataExchangeConsentDTO>,
    private val converter: DataPoolSubscriptionConverter
) {

    /**
     * Each DTO is converted on its own into an Either, so one bad entry becomes a Left without
     * failing the whole list. Transport or HTTP errors still fail the Single.
     */
    fun list(): Single<List<Either<EgaError, DataPoolSubscription>>> {
        return networkConnector.doGet(baseUrl + MODULE_PATH, CONTENT_HEADER)
            .toResponseOrError(networkConnector)
            .map { bodyParser.dtoListFromResponse(it.first) }
            .map { it.map { converter.toEither(it) } }
    }

    /**
     * All items are serialized into a single JSON array and sent in one POST. The response body is
     * dropped, and completion only signals success.
     */
    fun postMultiple(items: List<DataPoolSubscription>): Completable {
        return bodyParser.jsonFromDtoList(items.map { converter.from(it) })
            .let { networkConnector.doPost(baseUrl + MODULE_PATH, it, CONTENT_HEADER) }
            .toResponseOrError(networkConnector)
            .ignoreElement()
    }

    /**
     * Returns the parsed history DTOs as they are, without passing them through converter.
     */
    fun exportList(): Single<List<DataExchangeConsentDTO>> {
        return networkConnector.doGet(baseUrl + EXPORT_PATH, CONTENT_HEADER)
            .toResponseOrError(networkConnector)
            .map { exportBodyParser.dtoListFromResponse(it.first) }
    }

    companion object {
        /**
         * These paths are appended directly to baseUrl with no separator, so baseUrl must already
         * end with a slash.
         */
        const val MODULE_PATH = "exportContainerRequest/subscription"
        const val EXPORT_PATH = "exportContainerRequest/subscription/history"
        const val CONTENT_HEADER = "application/json"
    }
}
