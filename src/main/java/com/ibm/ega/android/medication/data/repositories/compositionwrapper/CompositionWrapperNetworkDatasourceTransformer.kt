/*
 * Maps between composition wrapper DTOs and items for the network data source, delegating both
 * directions to CompositionWrapperConverter. It also derives the identifier, revision and server
 * status fields the data source needs. It hands Gson the reflective types for one DTO and for a
 * DTO list. The encrypt and decrypt steps return the DTO unchanged inside Either.Right.
 */
package com.ibm.ega.android.medication.data.repositories.compositionwrapper

import arrow.core.Either

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.medication.converter.CompositionWrapperConverter
import com.ibm.ega.android.medication.models.medication.dto.CompositionWrapperDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper

import java.lang.reflect.Type

class CompositionWrapperNetworkDatasourceTransformer(
    private val converter: CompositionWrapperConverter
) : StandardNetworkDataSource.NetworkDatasourceTransformer<CompositionWrapperDTO, CompositionWrapper>{


    companion object {

        /**
         * Anonymous TypeToken subclasses keep the generic argument at runtime, so the list type
         * stays List<CompositionWrapperDTO> rather than an erased List; both tokens are built
         * once.
         */
        private val dtoType = object : TypeToken<CompositionWrapperDTO>() {}
        private val dtoListType = object : TypeToken<List<CompositionWrapperDTO>>() {}
    }

    override fun toItem(dto: CompositionWrapperDTO) = converter.to(dto)


    override fun toDto(item: CompositionWrapper) = converter.from(item)


    override fun idOf(item: CompositionWrapper): String = item.identifier

    /**
     * Falls back to the string "0" when the server flag holds no revision id.
     */
    override fun revisionOf(item: CompositionWrapper): String = item.serverFlag.revisionId() ?: "0"

    /**
     * Returns a copy whose serverFlag is switched by toDeleted; the input item itself is left as
     * it was.
     */
    override fun markAsSuccessfulRemoved(item: CompositionWrapper): CompositionWrapper =
            item.copy(serverFlag = item.serverFlag.toDeleted())

    /**
     * The current serverFlag is passed to toError along with the error and action when the
     * replacement flag is built.
     */
    override fun markAsUnsuccessful(
            item: CompositionWrapper,
            exception: NetworkError,
            action: Action
    ): CompositionWrapper =
            item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type

    /**
     * The key pair is not applied and the DTO is returned as is, so this step never yields a Left.
     */
    override fun encrypt(
            dto: CompositionWrapperDTO,
            item: CompositionWrapper,
            using: EgaKeyPair
    ): Either<EgaError, CompositionWrapperDTO> =
            Either.Right(dto)

    override fun decrypt(dto: CompositionWrapperDTO, using: EgaKeyPair): Either<EgaError, CompositionWrapperDTO> =
            Either.Right(dto)
}
