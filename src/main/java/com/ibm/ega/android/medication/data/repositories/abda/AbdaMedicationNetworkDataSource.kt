/*
 * Fetches ABDA medication data over HTTP. get builds an authorized GET for one medication by its
 * id under the medications path and decodes it through the base class. search queries a separate
 * search path and decodes the body as a list of AbdaMedicationInfo. The transformer passes DTOs
 * through unchanged, so no decryption step applies.
 */
package com.ibm.ega.android.medication.data.repositories.abda

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * [StandardNetworkDataSource] implementation for [AbdaMedication].
 */
internal class AbdaMedicationNetworkDataSource(
    httpClient: OkHttpClient, baseUrl: String, session: Observable<SessionState>, gson: Gson
) : StandardNetworkDataSource<AbdaMedication, AbdaMedication>(
    baseUrl, MODULE_PATH, httpClient, session, AbdaDatasourceTransformer(), gson
) {

    companion object {

        private const val MODULE_PATH = "medications"

        /**
         * Both DTO and item are AbdaMedication: toItem returns its input and decrypt wraps it in
         * Right without using the key pair, so the base class gets the plain data back.
         */
        private class AbdaDatasourceTransformer : NetworkDatasourceTransformer<AbdaMedication, AbdaMedication> {

            override fun dtoType(): Type =
                dtoType.type

            override fun dtoListType(): Type =
                dtoListType.type

            override fun toItem(dto: AbdaMedication): AbdaMedication =
                dto

            override fun decrypt(dto: AbdaMedication, using: EgaKeyPair): Either<EgaError, AbdaMedication> =
                Either.Right(dto)
        }

        /**
         * MODULE_PATH is resolved relative to baseUrl, which keeps baseUrl's last segment only
         * when it ends in a slash, so a base of api/ gives api/medications/{pzn}. The id is then
         * added as one encoded path segment. An unparsable baseUrl throws InvalidUrlException when
         * the request is built.
         */
        private fun medicationInfoRequest(baseUrl: String, token: String, pzn: String): Request {
            return Request.Builder().addAuthHeader(token)
                .url(
                    baseUrl.toHttpUrlOrNull()?.resolve(MODULE_PATH)?.newBuilder()
                        ?.addPathSegment(pzn)?.build() ?: throw NetworkError.InvalidUrlException
                )
                .get()
                .build()
        }

        private const val SEARCH_PATH = "search"

        internal const val SEARCH_QUERY_PARAMETER = "searchValue"

        /**
         * SEARCH_PATH resolves against baseUrl the same way as MODULE_PATH, so search sits beside
         * medications, not under it, and the query is sent as the encoded searchValue parameter.
         */
        private fun searchForAbdaMedication(baseUrl: String, token: String, query: String): Request {
            return Request.Builder().addAuthHeader(token).get().url(
                baseUrl.toHttpUrlOrNull()?.resolve(SEARCH_PATH)?.newBuilder()?.addQueryParameter(SEARCH_QUERY_PARAMETER, query)?.build() ?: throw NetworkError.InvalidUrlException
            ).build()
        }

        private val dtoType = object : TypeToken<AbdaMedication>() {}
        private val dtoListType = object : TypeToken<List<AbdaMedication>>() {}
    }

    /**
     * The lambda receives a token and returns the request, and only the first element of the
     * response pair is decoded.
     */
    override fun get(id: String): Maybe<AbdaMedication> =
        maybeGetJSONResponse { token -> medicationInfoRequest(baseUrl, token, id) }
            .flatMap { pair -> Maybe.just(dtoFromResponse(pair.first)) }


    /**
     * The body is decoded with gson directly into AbdaMedicationInfo, bypassing the transformer
     * and dtoListType, which both describe AbdaMedication.
     */
    fun search(query: String): Single<List<AbdaMedicationInfo>> = singleJSONResponse { token ->
        searchForAbdaMedication(baseUrl, token, query)
    }.map { (responseBodyAsIS, _) ->
        responseBodyAsIS.toReader().let { reader ->
            gson.fromJson<List<AbdaMedicationInfo>>(reader, object : TypeToken<List<AbdaMedicationInfo>>() {}.type)
        }
    }

}
