/*
 * Downloads the text of a terms document over HTTP and builds its external web URL. get resolves a
 * type-specific path against staticContentUrl, runs the request, checks the response and parses
 * the body with Gson into a TermDTO. The DTO is then converted to a Term through a transformer
 * whose decrypt step returns the DTO unchanged. externalURL builds its path from
 * staticWebContentUrl without any network call.
 */
package com.ibm.ega.android.profile.data.repositories.terms

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.http.successfulResponseOrError
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.profile.model.converter.TermConverter
import com.ibm.ega.android.profile.model.dto.userprofile.TermDTO
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.ega.android.profile.model.item.userprofile.Term
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.lang.reflect.Type

/**
 * backend service to download the terms
 */
class TermsNetworkDataSource(private val httpClient: OkHttpClient,
                             private val staticContentUrl: String,
                             private val staticWebContentUrl: String,
                             private val clientId: String,
                             termConverter: TermConverter,
                             private val gson: Gson,
                             private val errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>) {

    private companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic type, so Gson can parse a List<TermDTO>.
         */
        private val dtoType = object : TypeToken<TermDTO>() {}
        private val dtoListType = object : TypeToken<List<TermDTO>>() {}

        private fun getRequest(baseUrl: String, clientId: String, termsType: TermsType) =

                Request.Builder()
                        .get()
                        .header("Accept", "text/plain")
                        .url((baseUrl.toHttpUrlOrNull()?.resolve(buildUrl(clientId, termsType) + "/${termsType.endpoint}${termsType.fileName}")
                                ?: throw IllegalStateException("cannot build URL")))
                        .build()

        private fun buildUrl(clientId: String, termsType: TermsType) = when (termsType) {
            is TermsType.Agb,
            is TermsType.DataProtection -> clientId
            else -> ""
        }

        private class TermsTransformer(private val termConverter: TermConverter) : StandardNetworkDataSource.NetworkDatasourceTransformer<TermDTO, Term> {
            override fun toItem(dto: TermDTO): Term {
                return termConverter.to(dto)
            }

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            /**
             * The terms are not encrypted, so the DTO passes through unchanged.
             */
            override fun decrypt(dto: TermDTO, using: EgaKeyPair): Either<EgaError, TermDTO> = Either.Right(dto)
        }
    }

    private val transformer = TermsTransformer(termConverter)

    fun get(termsType: TermsType): Single<Term> {
        // Starting from Single.just puts the URL building inside map, so its exception becomes an
        // error instead of being thrown.
        return Single.just(termsType)
                .map { getRequest(staticContentUrl, clientId, it) }
                .flatMap { httpClient.singleRequest(it) }
                .map { it.successfulResponseOrError(gson, errorMessageConverter) }
                .map { dtoFromResponse(it) }
                .map { transformer.toItem(it) }
    }

    fun externalURL(termsType: TermsType): HttpUrl {
        val realmUrl = when(termsType) {
            is TermsType.Agb -> "/r/$clientId-"
            is TermsType.DataProtection -> "/r/$clientId-"
            else -> ""
        }

        return staticWebContentUrl.toHttpUrlOrNull()
                ?.resolve(realmUrl + termsType.endpoint)
                ?: throw IllegalStateException("cannot build URL")
    }

    private fun dtoFromResponse(of: Response): TermDTO {
        // The body is parsed as a single TermDTO, using the type from the transformer.
        return gson.fromJson<TermDTO>(of.toReader(), transformer.dtoType())
    }
}
