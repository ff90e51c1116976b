/*
 * Fetches reason codes over HTTP under the reasoncodes path by setting up the shared
 * StandardNetworkDataSource with a transformer. The transformer supplies Gson type tokens and maps
 * each DTO to a ReasonCodePlain. Its decrypt step passes each DTO through, so DTOs reach toItem
 * unchanged.
 */
package com.ibm.ega.immunization.data.repositories.reasoncode

import arrow.core.Either

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.immunization.models.reasoncode.ReasonCodeDTOPlain
import com.ibm.ega.immunization.models.reasoncode.ReasonCodePlain

import io.reactivex.Observable

import okhttp3.OkHttpClient

class ReasonCodeNetworkDataSource(httpClient: OkHttpClient, baseUrl: String, session: Observable<SessionState>, gson: Gson) : StandardNetworkDataSource<ReasonCodeDTOPlain, ReasonCodePlain>(baseUrl, MODULE_PATH, httpClient, session, ReasonCodeDatasourceTransformer(), gson) {
    companion object {
        /**
         * Anonymous TypeToken subclasses keep their generic arguments at runtime, including
         * List<ReasonCodeDTOPlain>, so Gson can parse both single objects and arrays.
         */
        private val dtoType = object : TypeToken<ReasonCodeDTOPlain>() {}
        private val dtoListType = object : TypeToken<List<ReasonCodeDTOPlain>>() {}

        private const val MODULE_PATH = "reasoncodes"

        private class ReasonCodeDatasourceTransformer : StandardNetworkDataSource.NetworkDatasourceTransformer<ReasonCodeDTOPlain, ReasonCodePlain> {
            override fun dtoType() = dtoType.type
            override fun dtoListType() = dtoListType.type

            /**
             * Ignores the key pair and always succeeds with the same DTO instance.
             */
            override fun decrypt(dto: ReasonCodeDTOPlain, using: EgaKeyPair): Either<EgaError, ReasonCodeDTOPlain> = Either.Right(dto)
            override fun toItem(dto: ReasonCodeDTOPlain): ReasonCodePlain = dto.toItem()

        }
    }
}
