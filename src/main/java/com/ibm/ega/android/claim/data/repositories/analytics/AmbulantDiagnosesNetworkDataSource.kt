/*
 * Supplies ambulant diagnoses analytics per quarter through StandardNetworkDataSource by passing
 * it the base URL, a fixed module path, the HTTP client, the session stream, a transformer and
 * Gson. The nested transformer gives Gson the types for parsing one DTO or a list of them. It maps
 * each DTO to an item through the converter, and its decrypt step hands the DTO back unchanged.
 */
package com.ibm.ega.android.claim.data.repositories.analytics

import arrow.core.Either

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.claim.converter.AmbulantDiagnosesConverter
import com.ibm.ega.android.claim.models.dto.AmbulantDiagnosesPerQuarterDTO
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState

import io.reactivex.Observable

import java.lang.reflect.Type

import okhttp3.OkHttpClient

class AmbulantDiagnosesNetworkDataSource constructor(
        baseUrl: String,
        httpClient: OkHttpClient,
        converter: AmbulantDiagnosesConverter,
        session: Observable<SessionState>,
        gson: Gson
) : StandardNetworkDataSource<AmbulantDiagnosesPerQuarterDTO, AmbulantDiagnosesPerQuarter>
   (baseUrl, MODULE_PATH, httpClient, session, AmbulantAnalyticsTransformer(converter), gson) {

    companion object {
        private const val MODULE_PATH = "claims/ambulant/analytics"

        /**
         * Anonymous TypeToken subclasses keep the full generic type at runtime, so the list token
         * keeps its element type, which erasure would otherwise drop.
         */
        private val dtoType = object : TypeToken<AmbulantDiagnosesPerQuarterDTO>(){}
        private val dtoListType = object : TypeToken<List<AmbulantDiagnosesPerQuarterDTO>>(){}

        /**
         * One is created for each data source in the superclass constructor call; its only state
         * is the converter.
         */
        private class AmbulantAnalyticsTransformer(private val converter: AmbulantDiagnosesConverter) : NetworkDatasourceTransformer<AmbulantDiagnosesPerQuarterDTO, AmbulantDiagnosesPerQuarter> {
            override fun toItem(dto: AmbulantDiagnosesPerQuarterDTO): AmbulantDiagnosesPerQuarter = converter.to(dto)

            // Analytics payloads are passed through without decryption
            override fun decrypt(dto: AmbulantDiagnosesPerQuarterDTO, using: EgaKeyPair): Either<EgaError, AmbulantDiagnosesPerQuarterDTO> = Either.Right(dto)

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type
        }
    }

}
