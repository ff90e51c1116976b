/*
 * Connects the shared network data source to the medication-dispense API under the "medications"
 * path, supplying a transformer that the base class calls for every item. The transformer converts
 * between MedicationDispenseDTO and MedicationItem through MedicationConverter, gives Gson the DTO
 * and list types for parsing, and reads the id and revision of each item. It also updates an
 * item's server flag after a removal or a failed request. Decryption and encryption go through
 * EncryptionFacade; on encryption the handed-over date is written into the DTO's meta information
 * as its sort date.
 */
package com.ibm.ega.android.medication.data.repositories.medication

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.converter.MedicationConverter
import com.ibm.ega.android.medication.models.medication.dto.MedicationDispenseDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Gson, the sign factory and the meta factory have defaults, so callers must pass only the client,
 * URL, session, converter, encryption facade and certificate service. The transformer is built
 * here and handed straight to the base constructor.
 */
class MedicationNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    converter: MedicationConverter,
    encryptionFacade: EncryptionFacade,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) :
    StandardNetworkDataSource<MedicationDispenseDTO, MedicationItem>(
        baseUrl,
        "medications",
        httpClient,
        session,
        MedicationDatasourceTransformer(
            converter,
            encryptionFacade,
            metaDTOFactory,
            dataSignFactory,
            certificateService
        ),
        gson
    ) {

    companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic argument that erasure would otherwise
         * drop, such as List<MedicationDispenseDTO>. Because they sit in the companion, all
         * instances share them.
         */
        private val dtoType = object : TypeToken<MedicationDispenseDTO>() {}
        private val dtoListType = object : TypeToken<List<MedicationDispenseDTO>>() {}

        /**
         * Being private to the companion, this transformer is built only by the data source above.
         * That constructor passes every argument, so the defaults declared here are not used from
         * it.
         */
        private class MedicationDatasourceTransformer(
            private val converter: MedicationConverter,
            private val encryptionFacade: EncryptionFacade,
            private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val certificateService: CertificateService
        ) :
            NetworkDatasourceTransformer<MedicationDispenseDTO, MedicationItem> {

            override fun dtoType(): Type {
                return dtoType.type
            }

            override fun dtoListType(): Type {
                return dtoListType.type
            }

            override fun toItem(dto: MedicationDispenseDTO): MedicationItem {
                return converter.to(dto)
            }

            override fun toDto(item: MedicationItem): MedicationDispenseDTO {
                return converter.from(item)
            }

            override fun idOf(item: MedicationItem): String {
                return item.identifier
            }

            override fun revisionOf(item: MedicationItem): String {
                // When revisionId() returns null, the revision becomes the string "0", so callers
                // always get a non-null value.
                return item.serverFlag.revisionId() ?: "0"
            }

            override fun markAsSuccessfulRemoved(item: MedicationItem): MedicationItem {
                // copy changes only serverFlag and keeps every other field of the item.
                return item.copy(
                    serverFlag = item.serverFlag.toDeleted()
                )
            }

            override fun markAsUnsuccessful(
                item: MedicationItem,
                exception: NetworkError,
                action: Action
            ): MedicationItem {
                return item.copy(
                    serverFlag = item.serverFlag.toError(exception, action, item.serverFlag)
                )
            }

            override fun decrypt(
                dto: MedicationDispenseDTO,
                using: EgaKeyPair
            ): Either<EgaError, MedicationDispenseDTO> {
                // Decryption reads the meta from dto.metaInformation, while encrypt below reads
                // dto.metaDto.
                return encryptionFacade.decrypt(
                    dto,
                    dto.metaInformation,
                    using,
                    dataSignFactory,
                    certificateService
                )
            }

            override fun encrypt(
                dto: MedicationDispenseDTO,
                item: MedicationItem,
                using: EgaKeyPair
            ): Either<EgaError, MedicationDispenseDTO> {
                // The lambda gets the encrypted DTO and the generated meta and stores that meta
                // with sortDate taken from whenHandedOver. If whenHandedOver is null, the lambda
                // throws IllegalArgumentException("date is invalid") instead of returning an
                // Either left.
                return encryptionFacade.encrypt(
                    plain = dto,
                    metaDto = dto.metaDto,
                    keyPair = using,
                    metaDTOFactory = metaDTOFactory
                ) { encrypted, metaDTO ->
                    encrypted.copy(
                        metaInformation =
                            metaDTO.copy(
                                sortDate = item.whenHandedOver?.toDtoValue()
                                    ?: throw IllegalArgumentException("date is invalid")
                            )
                    )
                }
            }
        }
    }
}
