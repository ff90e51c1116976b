/*
 * Exposes encounters from the "encounters" backend module as a read-only network data source built
 * on the shared standard data source. The constructor hands the base class a private transformer.
 * That transformer maps DTOs to items with the encounter converter and decrypts DTOs through the
 * encryption facade, using the given key pair, sign factory and certificate service. It also
 * supplies ids, revisions, and error or deletion flags. Create, update and encrypt all throw
 * EncounterReadOnlyException instead of returning a result.
 */
package com.ibm.ega.encounter.data.repositories.encounter

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.encounter.converter.EncounterConverter
import com.ibm.ega.encounter.exception.EncounterReadOnlyException
import com.ibm.ega.encounter.models.encounter.dto.EncounterDTO
import com.ibm.ega.encounter.models.encounter.item.Encounter
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Read-only network data source for encounters.
 */
class EncounterNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    converter: EncounterConverter,
    encryptionFacade: EncryptionFacade,
    dataSignFactory: DataSignFactory = DataSignFactory(),
    gson: Gson = GsonFactory.default,
    certificateService: CertificateService
) : StandardNetworkDataSource<EncounterDTO, Encounter>(
    baseUrl,
    MODULE_NAME,
    httpClient,
    session,
    EncounterDatasourceTransformer(converter, encryptionFacade, dataSignFactory, certificateService),
    gson
) {

    /**
     * Throws as soon as it is called, before any Single exists, so callers get the exception
     * directly rather than as an error emitted by a Single.
     */
    override fun create(item: Encounter): Single<Encounter> {
        throw EncounterReadOnlyException
    }

    /**
     * Updates are refused in the same way as create, with the same exception object.
     */
    override fun update(item: Encounter): Single<Encounter> {
        throw EncounterReadOnlyException
    }

    companion object {
        private const val MODULE_NAME = "encounters"

        /**
         * Anonymous TypeToken subclasses keep the generic type at runtime, which Gson needs to
         * parse a List<EncounterDTO> despite erasure. These tokens are built once in the companion
         * and shared by every instance.
         */
        private val dtoType = object : TypeToken<EncounterDTO>() {}
        private val dtoListType = object : TypeToken<List<EncounterDTO>>() {}

        private class EncounterDatasourceTransformer(
            private val converter: EncounterConverter,
            private val encryptionFacade: EncryptionFacade,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val certificateService: CertificateService
        ) : NetworkDatasourceTransformer<EncounterDTO, Encounter> {

            override fun toItem(dto: EncounterDTO): Encounter {
                return converter.to(dto)
            }

            override fun toDto(item: Encounter): EncounterDTO {
                return converter.from(item)
            }

            override fun idOf(item: Encounter): String {
                return item.identifier
            }

            /**
             * Callers always get a non-null string, because a server flag whose revisionId() is
             * null yields "0".
             */
            override fun revisionOf(item: Encounter): String {
                return item.serverFlag.revisionId() ?: "0"
            }

            /**
             * Keeps every other field and only swaps the flag for its deleted form via
             * toDeleted().
             */
            override fun markAsSuccessfulRemoved(item: Encounter): Encounter {
                return item.copy(serverFlag = item.serverFlag.toDeleted())
            }

            override fun markAsUnsuccessful(
                item: Encounter,
                exception: NetworkError,
                action: Action
            ): Encounter {
                // The previous flag is nested inside the ServerError together with the failed
                // action and the network error, so the state before the failure is kept.
                return item.copy(
                    serverFlag = ServerFlag.ServerError(
                        reason = exception,
                        action = action,
                        serverFlag = item.serverFlag
                    )
                )
            }

            /**
             * The DTO's own metaInformation is passed alongside it, so decryption uses the
             * metadata carried by that same record.
             */
            override fun decrypt(dto: EncounterDTO, using: EgaKeyPair): Either<EgaError, EncounterDTO> {
                return encryptionFacade.decrypt(dto, dto.metaInformation, using, dataSignFactory, certificateService)
            }

            override fun encrypt(
                dto: EncounterDTO,
                item: Encounter,
                using: EgaKeyPair
            ): Either<EgaError, EncounterDTO> {
                // Refuses with the same exception as create and update, so no encrypted DTO is
                // ever produced here.
                throw EncounterReadOnlyException
            }

            /**
             * Returns the Type from the shared companion token rather than building a new token on
             * each call.
             */
            override fun dtoType(): Type {
                return dtoType.type
            }

            override fun dtoListType(): Type {
                return dtoListType.type
            }
        }
    }
}
