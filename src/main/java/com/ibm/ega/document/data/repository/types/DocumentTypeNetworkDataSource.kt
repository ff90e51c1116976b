/*
 * Sets up a network source for document types by handing the base URL, the "documenttypes" path,
 * the HTTP client, the session stream, a transformer and Gson to StandardNetworkDataSource. Both
 * the DTO and the item type are DocumentType, so the transformer passes values through unchanged
 * and only supplies Gson type tokens for parsing one item or a list.
 */
package com.ibm.ega.document.data.repository.types

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.DocumentType
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Datasource to fetch the list of document types.
 */
class DocumentTypeNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    gson: Gson = GsonFactory.default
) : StandardNetworkDataSource<DocumentType, DocumentType>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    DocumentTypeDatasourceTransformer(),
    gson
) {

    companion object {

        /**
         * Identity transformer, because the wire format already is the model.
         */
        private class DocumentTypeDatasourceTransformer :
            NetworkDatasourceTransformer<DocumentType,
                DocumentType> {
            /**
             * Ignores the key pair and always returns Right, so decrypting never fails here.
             */
            override fun decrypt(dto: DocumentType, using: EgaKeyPair): Either<EgaError, DocumentType> =
                Either.Right(dto)

            override fun dtoType(): Type = dtoType.type

            /**
             * The TypeToken keeps the List element type, which erasure would otherwise drop when
             * Gson parses the list.
             */
            override fun dtoListType(): Type = dtoListType.type

            /**
             * Returns the same instance, without copying.
             */
            override fun toItem(dto: DocumentType): DocumentType = dto
        }

        /** Name of the modules url part  */
        private const val MODULE_PATH = "documenttypes"

        /** [DocumentType] as [TypeToken] */
        private val dtoType = object : TypeToken<DocumentType>() {}

        /** List of [DocumentType] as [TypeToken] */
        private val dtoListType = object : TypeToken<List<DocumentType>>() {}
    }
}
