/*
 * Connects immunization records to the shared StandardNetworkDataSource by giving it a private
 * transformer, which converts, encrypts, decrypts and flags Immunization items. It also adds a
 * status call. That call turns the vaccination administrations, birth date and gender into a DTO
 * and serialises it with Gson under a versioned media type. It posts the result to the status
 * endpoint, reads back a JSON array and converts each entry on its own.
 */
package com.ibm.ega.immunization.data.repositories.immunization

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.toReader
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.immunization.converter.ImmunizationConverter
import com.ibm.ega.immunization.converter.ImmunizationStatusRequestConverter
import com.ibm.ega.immunization.converter.ImmunizationStatusResponseConverter
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationStatusResponseDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusRequest
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import com.ibm.ega.immunization.models.immunization.Immunization
import com.ibm.ega.immunization.models.immunization.dto.ImmunizationDTO
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.ZoneId
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImmunizationNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    encryptionFacade: EncryptionFacade,
    immunizationConverter: ImmunizationConverter,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    gson: Gson,
    private val immunizationStatusRequestConverter: ImmunizationStatusRequestConverter,
    private val immunizationStatusResponseConverter: ImmunizationStatusResponseConverter,
    certificateService: CertificateService
) : StandardNetworkDataSource<ImmunizationDTO, Immunization>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    ImmunizationDatasourceTransformer(
        encryptionFacade,
        immunizationConverter,
        dataSignFactory,
        metaDTOFactory,
        certificateService
    ),
    gson
) {

    /**
     * Errors before the per-item step fail the whole Single. After that, a failed conversion
     * becomes a Left in its own position while the other entries stay Right.
     */
    fun status(vaccinationAdministrations: List<VaccinationAdministration>, birthDate: LocalDate, gender: Gender): Single<List<Either<EgaError, ImmunizationStatusItem>>> {
        val statusRequest = Single.just(ImmunizationStatusRequest(vaccinationAdministrations, birthDate = birthDate, gender = gender))
        return statusRequest.map { item ->
            immunizationStatusRequestConverter.from(item)
        }.map { itemDTO ->
            gson.toJson(itemDTO).toRequestBody(IMMUNIZATION_STATUS_HEADER.toMediaTypeOrNull())
        }.flatMap { requestBody ->
            singleJSONResponse {
                // The value singleJSONResponse passes to this lambda goes in as the token for the
                // auth header.
                immunizationStatus(it, baseUrl, requestBody)
            }
        }.flatMap {
            // Only the first element of the pair is kept, and it is read as the JSON body.
            Single.just(it.first)
        }.map {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds ImmunizationStatusResponseDTO objects rather than untyped maps.
            val listType = object : TypeToken<List<ImmunizationStatusResponseDTO>>() {}.type
            gson.fromJson<List<ImmunizationStatusResponseDTO>>(it.toReader(), listType)

        }.map { dtos ->
            dtos.map { item ->
                try {
                    Either.Right(immunizationStatusResponseConverter.to(item))
                } catch (e: Exception) {
                    // The exception is caught per entry, so one bad entry does not discard the
                    // rest of the list.
                    Either.Left(ErrorType.exception(e))
                }
            }
        }
    }

    companion object {
        internal const val MODULE_PATH = "immunizations"
        /**
         * The path is relative, so URL resolution depends on the trailing slash: a base ending in
         * /api/ gives /api/immunizations/status, while /api gives /immunizations/status.
         */
        internal const val PATH_IMMUNIZATION_STATUS = "$MODULE_PATH/status"
        /**
         * Used both as the request body's media type in status and as the Accept header here.
         */
        internal const val IMMUNIZATION_STATUS_HEADER = "application/vnd.ega.immunizationstatus.V1+json"

        /**
         * Held as TypeTokens so that dtoType() and dtoListType() return the full generic types for
         * Gson.
         */
        private val dtoType = object : TypeToken<ImmunizationDTO>() {}
        private val dtoListType = object : TypeToken<List<ImmunizationDTO>>() {}

        /**
         * Throws NetworkError.InvalidUrlException when the base URL cannot be parsed, instead of
         * returning a request.
         */
        fun immunizationStatus(token: String, baseUrl: String, body: RequestBody): Request {
            val actualBaseUrl = baseUrl.toHttpUrlOrNull()?.resolve(PATH_IMMUNIZATION_STATUS)
            return actualBaseUrl?.let {
                Request.Builder()
                    .addAuthHeader(token)
                    .header("Accept", IMMUNIZATION_STATUS_HEADER)
                    .post(body)
                    .url(it)
                    .build()
            }
                ?: throw NetworkError.InvalidUrlException
        }

        /**
         * Supplies the per-type operations StandardNetworkDataSource needs: DTO/item conversion,
         * identity and revision lookup, server-flag updates and the encryption steps.
         */
        private class ImmunizationDatasourceTransformer(
            private val encryptionFacade: EncryptionFacade,
            private val immunizationConverter: ImmunizationConverter,
            private val dataSignFactory: DataSignFactory,
            private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
            private val certificateService: CertificateService
        ) :
            StandardNetworkDataSource.NetworkDatasourceTransformer<ImmunizationDTO, Immunization> {

            override fun toItem(dto: ImmunizationDTO): Immunization = immunizationConverter.to(dto)
            override fun toDto(item: Immunization): ImmunizationDTO = immunizationConverter.from(item)

            override fun idOf(item: Immunization): String = item.identifier

            /**
             * Falls back to "0" when the server flag has no revision id.
             */
            override fun revisionOf(item: Immunization): String = item.serverFlag.revisionId() ?: "0"

            /**
             * copy changes only the server flag, so all other fields of the item stay the same.
             */
            override fun markAsSuccessfulRemoved(item: Immunization) = item.copy(serverFlag = item.serverFlag.toDeleted())

            override fun markAsUnsuccessful(item: Immunization, exception: NetworkError, action: Action) =
                item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

            override fun decrypt(dto: ImmunizationDTO, using: EgaKeyPair): Either<EgaError, ImmunizationDTO> =
                encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)

            override fun encrypt(
                dto: ImmunizationDTO,
                item: Immunization,
                using: EgaKeyPair
            ): Either<EgaError, ImmunizationDTO> {
                // sortDate uses the immunization date at the start of that day in the device's
                // default zone, so the same record can get different values on devices in
                // different zones. With no date it uses lastUpdate, then creationDate, and it is
                // null if all three are missing.
                return encryptionFacade.encrypt(dto, dto.metaDto, using, metaDTOFactory) { encrypted, metaDTO ->
                    // Immunization date first, then last update, then creation date
                    encrypted.copy(
                        metaDTO.copy(
                            sortDate = (item.date?.atStartOfDay(ZoneId.systemDefault())
                                ?.toDtoValue() ?: item.meta?.lastUpdate?.toDtoValue() ?: item.meta?.creationDate?.toDtoValue())
                        )
                    )
                }
            }

            /**
             * Both type methods return the cached TypeToken types, so no TypeToken is created on
             * each call.
             */
            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type =
                dtoListType.type
        }
    }
}
