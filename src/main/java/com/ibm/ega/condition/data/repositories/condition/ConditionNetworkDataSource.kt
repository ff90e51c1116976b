/*
 * Network data source for conditions that reuses StandardNetworkDataSource and supplies only the
 * condition-specific pieces. It fixes the module path, appends a result limit to list requests and
 * sets the versioned media type headers. Create, update and encryption all throw
 * ConditionReadOnlyException, so only reading, decryption and conversion of DTOs to
 * ConditionResource items are usable. The private transformer links the base class to the
 * converter, the encryption facade and the server-flag bookkeeping on each item.
 */
package com.ibm.ega.condition.data.repositories.condition

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ConditionConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.dto.ConditionDTO
import com.ibm.ega.android.communication.models.items.condition.ConditionContract
import com.ibm.ega.android.communication.models.items.condition.ConditionResource
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.condition.models.exception.ConditionReadOnlyException
import com.ibm.ega.encryption.engine.DataSignFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The transformer gets the encryption, conversion, signing and certificate dependencies; the other
 * arguments go straight to the base class.
 */
class ConditionNetworkDataSource constructor(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    encryptionFacade: EncryptionFacade,
    converter: ConditionConverter,
    dataSignFactory: DataSignFactory,
    gson: Gson,
    certificateService: CertificateService
) : StandardNetworkDataSource<ConditionDTO, ConditionResource>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    ConditionDataSourceTransformer(encryptionFacade, converter, dataSignFactory, certificateService),
    gson
) {

    /**
     * Appends the query to the module segment, so the base request is built for
     * "conditions?limit=1000".
     */
    override fun listRequest(token: String, baseUrl: String, module: String): Request {
        // Fetches up to DEFAULT_LIMIT conditions in one list request.
        return super.listRequest(token, baseUrl, "$module?limit=$DEFAULT_LIMIT")
    }

    // Conditions are read-only; writing is rejected synchronously
    override fun create(item: ConditionResource): Single<ConditionResource> {
        // The exception is thrown while the method is running, so the caller gets it directly and
        // no Single is ever returned.
        throw ConditionReadOnlyException
    }

    override fun update(item: ConditionResource): Single<ConditionResource> {
        throw ConditionReadOnlyException
    }

    /**
     * Gives the base class its per-item conversions, identity, revision and status marking, plus
     * the Gson types used to parse responses.
     */
    private class ConditionDataSourceTransformer(
        private val encryptionFacade: EncryptionFacade,
        private val conditionConverter: ConditionConverter,
        private val dataSignFactory: DataSignFactory,
        private val certificateService: CertificateService
    ) : StandardNetworkDataSource.NetworkDatasourceTransformer<ConditionDTO, ConditionResource> {
        /**
         * The converter's result is cast to ConditionResource, so any other result type fails here
         * with a ClassCastException.
         */
        override fun toItem(dto: ConditionDTO): ConditionResource = conditionConverter.to(dto) as ConditionResource

        override fun toDto(item: ConditionResource): ConditionDTO {
            return conditionConverter.from(item as ConditionContract)
        }

        override fun idOf(item: ConditionResource): String {
            // A null id is passed on as an empty string, not as null.
            return item.id ?: ""
        }

        override fun revisionOf(item: ConditionResource): String {
            // Items whose server flag has no revision report "0".
            return item.serverFlag.revisionId() ?: "0"
        }

        /**
         * Returns a copy whose flag is switched to deleted; the original item stays as it was.
         */
        override fun markAsSuccessfulRemoved(item: ConditionResource): ConditionResource {
            return item.copyWithNewServerFlag(item.serverFlag.toDeleted())
        }

        override fun markAsUnsuccessful(
            item: ConditionResource,
            exception: NetworkError,
            action: Action
        ): ConditionResource {
            // The current flag is passed along with the error and the action, so toError can build
            // the error state from it.
            return item.copyWithNewServerFlag(
                item.serverFlag.toError(
                    exception,
                    action,
                    item.serverFlag
                )
            )
        }

        override fun decrypt(
            dto: ConditionDTO,
            using: EgaKeyPair
        ): Either<EgaError, ConditionDTO> {
            // Decrypts with the DTO's own metadata, verifying it through the sign factory and
            // certificate service, and reports failure as a Left instead of throwing.
            return encryptionFacade.decrypt(dto,
                dto.metaDto,
                using,
                dataSignFactory,
                certificateService
            )
        }

        override fun encrypt(
            dto: ConditionDTO,
            item: ConditionResource,
            using: EgaKeyPair
        ): Either<EgaError, ConditionDTO> {
            // Encryption is only needed for writes, so it is rejected in the same way as create
            // and update.
            throw ConditionReadOnlyException
        }

        /**
         * The anonymous TypeToken subclass keeps the List element type, which Gson needs to parse
         * a list response into ConditionDTOs.
         */
        override fun dtoListType(): Type = object : TypeToken<List<ConditionDTO>>() {}.type

        override fun dtoType(): Type = object : TypeToken<ConditionDTO>() {}.type
    }

    /**
     * The same V1 media type fills all three header slots.
     */
    override fun contentHeader() =
        StandardNetworkDataSource.ContentHeader(V1_HEADER, V1_HEADER, V1_HEADER)

    companion object {
        const val MODULE_PATH = "conditions"
        const val DEFAULT_LIMIT = 1000
        private const val V1_HEADER = "application/vnd.ega.condition.V1+json"
    }
}
