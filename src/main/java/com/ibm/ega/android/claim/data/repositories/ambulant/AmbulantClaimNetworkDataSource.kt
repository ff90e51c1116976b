/*
 * Loads ambulant claims over HTTP, decrypts each response with the session key pair and converts
 * the DTOs into claim items. The class hands its base data source a private transformer that
 * supplies the Gson types, the decryption and the conversion. Two companion helpers build
 * authenticated GET requests. The public methods pass those helpers to the base class's response
 * calls, which provide the token and the key pair. A single lookup fails its stream when
 * decryption fails, while a quarter query keeps each claim's failure as its own Either.
 */
package com.ibm.ega.android.claim.data.repositories.ambulant

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.claim.converter.AmbulantClaimConverter
import com.ibm.ega.android.claim.models.dto.AmbulantClaimDTO
import com.ibm.ega.android.claim.models.items.AmbulantClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class AmbulantClaimNetworkDataSource(
    baseUrl: String,
    session: Observable<SessionState>,
    httpClient: OkHttpClient,
    encryptionFacade: EncryptionFacade,
    private val ambulantClaimConverter: AmbulantClaimConverter,
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) :
    StandardNetworkDataSource<AmbulantClaimDTO, AmbulantClaim>(
        baseUrl,
        MODULE_PATH,
        httpClient,
        session,
        AmbulantClaimDatasourceTransformer(encryptionFacade, ambulantClaimConverter, certificateService),
        gson
    ) {

    companion object {

        private const val MODULE_PATH = "claims/ambulant"
        /**
         * Anonymous TypeToken subclasses keep the generic type at runtime, so Gson can still build
         * a List<AmbulantClaimDTO> despite type erasure.
         */
        private val dtoType = object : TypeToken<AmbulantClaimDTO>() {}
        private val dtoListType = object : TypeToken<List<AmbulantClaimDTO>>() {}

        private class AmbulantClaimDatasourceTransformer(
            private val encryptionFacade: EncryptionFacade,
            private val ambuclClaimConverter: AmbulantClaimConverter,
            private val certificateService: CertificateService
        ) :
            StandardNetworkDataSource.NetworkDatasourceTransformer<AmbulantClaimDTO, AmbulantClaim> {

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            override fun toItem(dto: AmbulantClaimDTO) = ambuclClaimConverter.to(dto)

            /**
             * Decryption reads the DTO's own metaInformation together with the key pair and the
             * certificate service, and reports failure as a Left rather than by throwing.
             */
            override fun decrypt(
                dto: AmbulantClaimDTO,
                using: EgaKeyPair
            ): Either<EgaError, AmbulantClaimDTO> =
                encryptionFacade.decrypt(dto, dto.metaInformation, using, certificateService = certificateService)
        }

        private fun searchByAmbulantIdRequest(token: String, baseUrl: String, ambulantId: String): Request {
            return addAuthHeader(Request.Builder(), token)
                .url(
                    (baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/search")
                        ?.newBuilder()
                        ?.addQueryParameter("encounterId", ambulantId)
                        ?.build()
                            ?: throw NetworkError.InvalidUrlException))
                .get()
                .build()
        }

        /**
         * A non-null quarter adds the quarter number and then the year, so quarter 2 of year Y
         * becomes "?quarterYear=Q2Y". A null quarter requests the bare module path.
         */
        private fun getByQuarterRequest(token: String, baseUrl: String, quarter: Quarter? = null): Request =
            addAuthHeader(
                Request.Builder(),
                token
            )
                .url(
                    (baseUrl.toHttpUrlOrNull()?.resolve(
                        "$MODULE_PATH${if (quarter == null) "" else "?quarterYear=Q${quarter.quarter}${quarter.year}"}"
                    )
                            ?: throw NetworkError.InvalidUrlException))
                .header("Accept", "application/json")
                .get()
                .build()
    }

    /**
     * The response is parsed into a single DTO, decrypted with the key pair that came with it, and
     * then converted directly by ambulantClaimConverter.
     */
    fun searchByAmbulantId(id: String): Maybe<AmbulantClaim> {
        return maybeGetJSONResponse { token -> searchByAmbulantIdRequest(token, baseUrl, id) }
            .flatMap { (res, keyPair) ->
                Maybe.just(dtoFromResponse(res))
                    .map { transformer.decrypt(it, keyPair) }
                    .flatMap {
                        // Turns the Either into the stream, so a decryption error ends the Maybe
                        // with an exception instead of producing a value.
                        when (it) {
                            is Either.Right -> Maybe.just(it.value)
                            is Either.Left -> Maybe.error(it.value.asException())
                        }
                    }
                    .map { ambulantClaimConverter.to(it) }
            }
    }

    fun getByQuarter(quarter: Quarter): Single<List<Either<EgaError, AmbulantClaim>>> {
        return singleJSONResponse { token -> getByQuarterRequest(token, baseUrl, quarter) }
            .flatMap { (res, keyPair) ->
                Single.just(listDtoFromResponse(res))
                    .map {
                        // Each DTO is decrypted on its own and the result is kept as an Either, so
                        // one failing claim stays in its slot and does not fail the whole Single.
                        it.map { dto -> transformer.decrypt(dto, keyPair) }
                    }
                    .map { it.toItems() }
            }
    }

}
