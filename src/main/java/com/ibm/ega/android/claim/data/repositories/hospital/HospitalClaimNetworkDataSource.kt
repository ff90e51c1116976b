/*
 * Fetches the hospital claims of one encounter from the backend. getByEncounterId passes a request
 * builder to the inherited singleJSONResponse, which supplies the token. The response and key pair
 * it yields are parsed into a DTO list. Each DTO is decrypted with that key pair through the
 * transformer, and the list is turned into items.
 */
package com.ibm.ega.android.claim.data.repositories.hospital

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.claim.models.dto.HospitalClaimDTO
import com.ibm.ega.android.claim.models.items.HospitalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * All constructor values are passed to the base class along with MODULE_PATH. gson falls back to
 * GsonFactory.default.
 */
class HospitalClaimNetworkDataSource(
    baseUrl: String,
    session: Observable<SessionState>,
    httpClient: OkHttpClient,
    transformer: HospitalClaimNetworkDatasourceTransformer,
    gson: Gson = GsonFactory.default
) : StandardNetworkDataSource<HospitalClaimDTO, HospitalClaim>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    transformer,
    gson
) {

    /**
     * Returns a [List] of [Either<EgaError, HospitalClaim>] for the certain boundary of
     * [encounterId].
     * @param encounterId The necessary encounterID
     * @return A [Single] that when subscribed, emits a list and completes or a [Single] that returns an [Error].
     */
    fun getByEncounterId(encounterId: String): Single<List<Either<EgaError, HospitalClaim>>> = singleJSONResponse { token ->
        getByEncounterIdRequest(token, baseUrl, encounterId)
    }.flatMap { (response: Response, keyPair: EgaKeyPair) ->
        Single.just(listDtoFromResponse(response))
            .map { list -> list.map { transformer.decrypt(it, keyPair) } }
            .map { it.toItems() }
    }

    companion object {
        /**
         * This is a relative path resolved against baseUrl. A base path of /api/ gives
         * /api/claims/hospital/search, but /api without a trailing slash gives
         * /claims/hospital/search.
         */
        const val MODULE_PATH = "claims/hospital"

        /**
         * Adds encounterId as an encoded query parameter. If baseUrl cannot be parsed or the
         * resolve yields null, the chain becomes null and InvalidUrlException is thrown.
         */
        private fun getByEncounterIdRequest(token: String, baseUrl: String, encounterId: String): Request =
            baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/search")
                ?.newBuilder()
                ?.addQueryParameter("encounterId", encounterId)
                ?.build()
                ?.let {
                    // Sends an authenticated GET that asks for a JSON response.
                    Request.Builder()
                        .addAuthHeader(token)
                        .header("Accept", "application/json")
                        .url(it)
                        .get()
                        .build()
                } ?: throw NetworkError.InvalidUrlException
    }
}
