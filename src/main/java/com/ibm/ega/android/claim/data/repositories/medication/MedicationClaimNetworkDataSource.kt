/*
 * Fetches medication claims from the claims/medications endpoint, decrypting each DTO before
 * converting it to the domain item. The inherited request helpers parse JSON into the DTO types
 * supplied by the private transformer. That transformer decrypts with the encryption facade, using
 * the DTO's meta information, the session key pair and the certificate service, and then hands the
 * result to the converter. The added lookup by medication dispense id follows the same order:
 * parse, decrypt, fail on a decryption error, convert.
 */
package com.ibm.ega.android.claim.data.repositories.medication

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.MedicationClaimConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.models.dto.MedicationClaimDTO
import com.ibm.ega.android.communication.models.items.MedicationClaim
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Maybe
import io.reactivex.Observable
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.Type

class MedicationClaimNetworkDataSource(
    baseUrl: String,
    session: Observable<SessionState>,
    httpClient: OkHttpClient,
    encryptionFacade: EncryptionFacade,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    converter: MedicationClaimConverter,
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) : StandardNetworkDataSource<MedicationClaimDTO, MedicationClaim>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    MedicationClaimNetworkDatasourceTransformer(encryptionFacade, dataSignFactory, converter, certificateService),
    gson
) {

    /**
     * The base helper passes the auth token into the request builder and returns the response
     * paired with the key pair. The DTO is parsed from the first part and decrypted with the
     * second. A Left from decryption turns the Maybe into an error carrying the EgaError as an
     * exception, so conversion only ever runs on decrypted data.
     */
    fun getByMedicationId(id: String): Maybe<MedicationClaim> = maybeGetJSONResponse {
        getByMedicationIdRequest(
            it,
            baseUrl,
            id
        )
    }
        .flatMap {
            Maybe.just(dtoFromResponse(it.first))
                .map { dto -> transformer.decrypt(dto, it.second) }
                .flatMap {
                    when (it) {
                        is Either.Right -> Maybe.just(it.value)
                        is Either.Left -> Maybe.error(it.value.asException())
                    }
                }
                .map { dto -> transformer.toItem(dto) }
        }

    companion object {

        private const val MODULE_PATH = "claims/medications"

        private class MedicationClaimNetworkDatasourceTransformer(
            private val encryptionFacade: EncryptionFacade,
            private val dataSignFactory: DataSignFactory,
            private val converter: MedicationClaimConverter,
            private val certificateService: CertificateService
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<MedicationClaimDTO, MedicationClaim> {

            override fun toItem(dto: MedicationClaimDTO): MedicationClaim = converter.to(dto)

            override fun decrypt(
                dto: MedicationClaimDTO,
                using: EgaKeyPair
            ): Either<EgaError, MedicationClaimDTO> = encryptionFacade.decrypt(
                dto,
                dto.metaInformation,
                using,
                dataSignFactory,
                certificateService
            )

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type
        }

        /**
         * TypeTokens keep the generic element type that erasure would otherwise drop, so Gson can
         * build a list of MedicationClaimDTO instead of untyped maps.
         */
        private val dtoType = object : TypeToken<MedicationClaimDTO>() {}
        private val dtoListType = object : TypeToken<List<MedicationClaimDTO>>() {}

        /**
         * The search path is resolved relative to the base URL. For id 42, a base ending in api/
         * yields api/claims/medications/search?medicationDispenseId=42, while a base without the
         * trailing slash loses its last path segment. A base URL that cannot be parsed ends the
         * chain in null, which throws InvalidUrlException.
         */
        private fun getByMedicationIdRequest(token: String, baseUrl: String, medicationDispenseId: String): Request =
            baseUrl.toHttpUrlOrNull()
                ?.resolve("$MODULE_PATH/search")
                ?.newBuilder()
                ?.addQueryParameter("medicationDispenseId", medicationDispenseId)
                ?.build()
                ?.let {

                    Request.Builder()
                        .addAuthHeader(token)
                        .header("Accept", "application/json")
                        .url(it)
                        .get()
                        .build()
                }
                ?: throw NetworkError.InvalidUrlException
    }
}
