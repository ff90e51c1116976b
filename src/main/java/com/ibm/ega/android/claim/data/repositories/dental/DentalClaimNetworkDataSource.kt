/*
 * Fetches encrypted dental claims from the claims/dental endpoint, either one claim by encounter
 * id or a list by quarter, and turns them into DentalClaim items. The companion builds the
 * authenticated GET requests and a private Transformer that decrypts a DTO with the key pair
 * handed back alongside each response and converts it. Both public methods run the same chain:
 * request, parse the DTO or DTO list, decrypt, then convert. They differ in how decryption
 * failures are reported.
 */
package com.ibm.ega.android.claim.data.repositories.dental

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.claim.converter.DentalClaimConverter
import com.ibm.ega.android.claim.models.dto.DentalClaimDTO
import com.ibm.ega.android.claim.models.items.DentalClaim
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Quarter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAcceptHeader
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Hands the base class the module path and a Transformer assembled from the crypto dependencies
 * and the converter. The converter is also kept as a field because getByQuarter calls it directly
 * rather than through the transformer.
 */
class DentalClaimNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    encryptionFacade: EncryptionFacade,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    private val dentalClaimConverter: DentalClaimConverter,
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) : StandardNetworkDataSource<DentalClaimDTO, DentalClaim>(
    baseUrl, MODULE_PATH, httpClient, session, Transformer(
        encryptionFacade,
        dataSignFactory,
        dentalClaimConverter,
        certificateService
    ), gson
) {

    companion object {

        private const val MODULE_PATH: String = "claims/dental"

        /**
         * Throws NetworkError.InvalidUrlException when baseUrl does not parse. encounterId is
         * placed into the query text as given.
         */
        private fun requestByEncounterId(token: String, baseUrl: String, encounterId: String): Request {
            return Request.Builder()
                .addAuthHeader(token)
                .header("Accept", "application/json")
                .url(baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/search?encounterId=$encounterId") ?: throw NetworkError.InvalidUrlException)
                .get()
                .build()
        }

        /**
         * For quarter 3 of year 2021 the relative reference is claims/dental?quarterYear=Q32021.
         * Under standard URL resolution, baseUrl's path must end with a slash or its last segment
         * is replaced.
         */
        private fun requestByQuarter(token: String, baseUrl: String, quarter: Quarter): Request {
            return Request.Builder()
                .addAuthHeader(token)
                .addAcceptHeader()
                .url(baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH?quarterYear=Q${quarter.quarter}${quarter.year}") ?: throw NetworkError.InvalidUrlException)
                .get()
                .build()
        }

        /**
         * Anonymous TypeToken subclasses keep the generic arguments, such as List<DentalClaimDTO>,
         * past erasure so Gson can deserialize into them.
         */
        private val dtoType = object : TypeToken<DentalClaimDTO>() {}
        private val dtoListType = object : TypeToken<List<DentalClaimDTO>>() {}

        // Decrypts dental claim DTOs and converts them into items
        private class Transformer(
            private val encryptionFacade: EncryptionFacade,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val dentalClaimConverter: DentalClaimConverter,
            private val certificateService: CertificateService
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<DentalClaimDTO, DentalClaim> {

            override fun toItem(dto: DentalClaimDTO): DentalClaim {
                return dentalClaimConverter.to(dto)
            }

            /**
             * Passes the DTO's own metaInformation together with the sign factory and certificate
             * service, and reports failure as a Left instead of throwing.
             */
            override fun decrypt(
                dto: DentalClaimDTO,
                using: EgaKeyPair
            ): Either<EgaError, DentalClaimDTO> {
                return encryptionFacade.decrypt(
                    dto,
                    dto.metaInformation,
                    using,
                    dataSignFactory,
                    certificateService
                )
            }

            override fun dtoType(): Type {
                return dtoType.type
            }

            override fun dtoListType(): Type {
                return dtoListType.type
            }
        }
    }

    /**
     * If the upstream Maybe completes empty, the result is empty as well. A failed decryption is
     * turned into an error of the Maybe.
     */
    fun getByEncounterId(encounterId: String): Maybe<DentalClaim> {
        return maybeGetJSONResponse { token ->
            requestByEncounterId(token, baseUrl, encounterId)
        }.flatMap { (response, egaKeyPair) ->
            Maybe.just(dtoFromResponse(response))
                .map {
                    transformer.decrypt(it, egaKeyPair)
                }.flatMap {
                    // Unwraps the Either so that only a successfully decrypted DTO reaches
                    // conversion. A Left's EgaError becomes the stream error through asException.
                    when (it) {
                        is Either.Right -> Maybe.just(it.value)
                        is Either.Left -> Maybe.error<DentalClaimDTO>(it.value.asException())
                    }
                }
                .map { transformer.toItem(it) }
        }
    }

    /**
     * Each DTO is decrypted and converted on its own, so the returned list keeps the order and
     * length of the response. A claim that fails to decrypt shows up as a Left at its position
     * rather than failing the whole Single.
     */
    fun getByQuarter(quarter: Quarter): Single<List<Either<EgaError, DentalClaim>>> {
        return singleJSONResponse { token ->
            requestByQuarter(token, baseUrl, quarter)
        }.flatMap { (response, egaKeyPair) ->
            Single.just(listDtoFromResponse(response))
                .map { listOfDtos -> listOfDtos.map { transformer.decrypt(it, egaKeyPair) } }
                .map {
                    it.map { either ->
                        when (either) {
                            is Either.Right -> {
                                val item = dentalClaimConverter.to(either.value)
                                Either.Right(item)
                            }
                            is Either.Left -> {
                                // Rebuilding the Left changes its right-hand type from
                                // DentalClaimDTO to DentalClaim while keeping the same EgaError.
                                Either.Left(either.value)
                            }
                        }
                    }
                }
        }
    }
}
